/*
 * Shows the finished tab as a list of distinct law names, one row for each name that has at least
 * one finished mp3 or mp4 download. The list is rebuilt from OkDownload every time the tab becomes
 * visible. Tapping a row opens the DownloadMediaList route and passes that name under "lawName",
 * the key DownloadObjectiveMediaActivity reads.
 */
package com.pelrolio.downloadcomponent.downloadnew2;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.downloadcomponent.R;
import com.pelrolio.library.download.DataBaseFieldEneity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.widgets.WrapHeightListView;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DownloadFInshedFragment extends BaseFragment {
    private WrapHeightListView subjectiveLv;
    private LinearLayout nothing;
    private List<DownloadTask> downloadList = new ArrayList<>();
    private SubjectivePhaseListAdapter adapter;
    private ScrollView parentView;
    private List<DownloadTask> downloadListAll;
    private List<String> lawList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.download_fragment_download_finsh;
    }

    @Override
    protected View getLoadingTargetView() {
        return parentView;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        parentView = (ScrollView) view.findViewById(R.id.download_finsh_parent);
        subjectiveLv = (WrapHeightListView) view.findViewById(R.id.download_subjective_lv);
        nothing = (LinearLayout) view.findViewById(R.id.ll_nothing);
        adapter = new SubjectivePhaseListAdapter(mContext);
        subjectiveLv.setAdapter(adapter);
        subjectiveLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle=new Bundle();
                // position indexes lawList directly, so it relies on the adapter showing names in
                // the order of the list it was given.
                bundle.putString("lawName",lawList.get(position));
                UIRouter.getInstance().openUri(mContext,"DDComp://download/DownloadMediaList",bundle);
            }
        });
    }

    @Override
    protected void onFirstUserVisible() {
        initData();
    }

    @Override
    protected void onUserVisible() {
        // The list is rebuilt on every visibility, so deletions made in the media list screen show
        // up when the user returns to this tab.
        initData();
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    private void initData() {
        downloadList.clear();
        lawList.clear();
        downloadListAll = OkDownload.restore(DownloadManager.getInstance().getFinished());
        if (downloadListAll != null && downloadListAll.size() > 0) {
            for (int i = 0; i < downloadListAll.size(); i++) {
                String tag = downloadListAll.get(i).progress.tag;
                // Keeps only tasks whose tag ends in "mp3" or "mp4".
                if (tag.endsWith("mp3")||tag.endsWith("mp4")) {
                    downloadList.add(downloadListAll.get(i));
                }
            }
        }
        for (int i = 0; i < downloadList.size(); i++) {
            Progress progress = downloadList.get(i).progress;
            // The cast requires every kept task to carry a DataBaseFieldEneity as extra1.
            DataBaseFieldEneity eneity= (DataBaseFieldEneity) progress.extra1;
            lawList.add(eneity.getLawName());
            }
        // The HashSet removes duplicate names, but its iteration order is unspecified. For
        // example, ["A","B","A"] becomes the two rows A and B in either order.
        HashSet set=new HashSet(lawList);
        lawList.clear();
        lawList.addAll(set);
        // The adapter receives the same lawList object that the click listener reads by position.
        adapter.addData(lawList);
    }

}
