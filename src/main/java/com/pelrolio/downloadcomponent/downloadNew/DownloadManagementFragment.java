/*
 * Lists one year's finished objective-type downloads as an expandable list of phases, each opening
 * a grid of law names. The activity supplies the course type as an argument and the year through
 * setName, which is read back with getName(). Loading is deferred to onFirstUserVisible rather
 * than done in initViewsAndEvents. initData restores the finished tasks, filters them by class
 * type and year, and groups the law names under their phases in ObjectiveEntity objects for
 * DownloadObjectiveElvAdapter.
 */
package com.pelrolio.downloadcomponent.downloadNew;

import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.downloadcomponent.R;
import com.pelrolio.library.download.DataBaseFieldEneity;
import com.pelrolio.library.eventbus.EventCenter;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class DownloadManagementFragment extends BaseFragment {

    private ExpandableListView elv;
    private int type;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.download_fragment_management;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected View getLoadingTargetView() {
        return elv;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void initViewsAndEvents() {
        elv = (ExpandableListView) view.findViewById(R.id.download_management_elv);
        // Removes the default expand arrow; each group row draws its own open or close icon.
        elv.setGroupIndicator(null);
    }

    @Override
    protected void onFirstUserVisible() {
        String classType = getArguments().getString("courseType");
        // The argument is "1" or "2" as set by the activity. A missing argument makes parseInt
        // throw.
        type = Integer.parseInt(classType);
        initData();
    }

    /**
     * 加载数据
     */
    private void initData() {
        List<DownloadTask> fList = OkDownload.restore(DownloadManager.getInstance().getFinished());
        if (type == 1) {
            //客观题
            List<ObjectiveEntity> objectiveList = new ArrayList<>();
            List<String> phaseList = new ArrayList<>();
            for (int i = 0; i < fList.size(); i++) {
                Progress progress = fList.get(i).progress;
                DataBaseFieldEneity eneity = (DataBaseFieldEneity) progress.extra1;
                if (eneity.getClassType() == type && eneity.getYear().equals(getName())) {
                    phaseList.add(eneity.getPhaseName());
                }
            }
            // Distinct phase names for this year. Because they pass through a HashSet, groups
            // appear in hash order, not in download order.
            HashSet<String> hSet = new HashSet<>(phaseList);
            phaseList.clear();
            phaseList.addAll(hSet);//每个年限需要展示的阶段
            for (int i = 0; i < phaseList.size(); i++) {
                ObjectiveEntity objectiveEntity = new ObjectiveEntity();
                objectiveEntity.setPhaseName(phaseList.get(i));
                List<String> lawList = new ArrayList<>();
                // A second full pass over the tasks runs for each phase, so the work grows with
                // the number of phases times the number of tasks.
                for (int j = 0; j < fList.size(); j++) {
                    Progress progress = fList.get(j).progress;
                    DataBaseFieldEneity eneity = (DataBaseFieldEneity) progress.extra1;
                    if (eneity.getClassType() == type && eneity.getYear().equals(getName()) && TextUtils.equals(eneity.getPhaseName(), phaseList.get(i))) {
                        lawList.add(eneity.getLawName());
                    }
                }
                // Law names are deduplicated within each phase; the same law under two phases
                // appears in both groups.
                HashSet<String> hS = new HashSet<>(lawList);
                lawList.clear();
                lawList.addAll(hS);//法规
                objectiveEntity.setLawList(lawList);
                objectiveList.add(objectiveEntity);
                // Runs on every phase pass with the list built so far, and after the last pass the
                // view holds an adapter over all phases. If no phase matched, no adapter is set at
                // all.
                DownloadObjectiveElvAdapter objectiveElvAdapter = new DownloadObjectiveElvAdapter(mContext, type, getName());
                elv.setAdapter(objectiveElvAdapter);
                objectiveElvAdapter.addData(objectiveList);
            }
        } else if (type == 2) {
            //主观题
        }

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }
}
