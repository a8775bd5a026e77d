/*
 * Shows downloaded MP4 items grouped by phase name in a floating-group expandable list, loading
 * them from DownFileStore on a background task each time the fragment becomes visible. Unlike an
 * in-place update, each load returns a brand-new list, then assigns it to phasesListInfos and sets
 * a new wrapped adapter on the list view. findIds only looks up the views and the divider, so the
 * list has no adapter until the first load finishes. The empty-data view is toggled after each
 * load, based on the group count.
 */
package com.pelrolio.downloadcomponent.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.downloadcomponent.DownloadExpandableAdapter;
import com.pelrolio.downloadcomponent.R;
import com.pelrolio.downloadcomponent.info.DownloadPhasesListInfo;
import com.pelrolio.downloadcomponent.provider.DownFileStore;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.utils.TLog;
import com.pelrolio.library.widgets.expandable.FloatingGroupExpandableListView;
import com.pelrolio.library.widgets.expandable.WrapperExpandableListAdapter;

import java.util.ArrayList;

public class DownloadVideoFragment extends BaseFragment {

    private LinearLayout emptyData;
    private FloatingGroupExpandableListView expandableListView;
    private String folder_path;
    /**
     * Replaced by each load's result, so a reference kept to an earlier instance goes stale after
     * a reload.
     */
    private ArrayList<DownloadPhasesListInfo> phasesListInfos = new ArrayList<>();

    /**
     * The path is stored under the "folder_path" argument key, which onFirstUserVisible reads
     * back.
     */
    public static DownloadVideoFragment newInstance(String folder_path) {
        DownloadVideoFragment fragment = new DownloadVideoFragment();
        Bundle args = new Bundle();
        args.putString("folder_path", folder_path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.download_video_fragment;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected void onFirstUserVisible() {
        // findIds must come first, because onPostExecute uses emptyData and expandableListView.
        findIds();
        initData();
        if (getArguments() != null) {
            folder_path = getArguments().getString("folder_path");
        }
    }

    @Override
    protected void onUserVisible() {
        // Reloads on every later visibility, so downloads that finished in the meantime appear.
        initData();
    }

    @Override
    protected void onUserInvisible() {

    }

    /**
     * A new list is built inside doInBackground. onPostExecute then swaps it in and wraps it
     * in a fresh adapter, so no data-change notice is needed.
     */
    private void initData() {
        // The third type parameter carries the built list from the worker thread to onPostExecute
        // on the main thread.
        new AsyncTask<Void, Void, ArrayList<DownloadPhasesListInfo>>(){
            @Override
            protected ArrayList<DownloadPhasesListInfo> doInBackground(Void... voids) {
                ArrayList<DownloadPhasesListInfo> result = new ArrayList<>();
                DownFileStore downFileStore = DownFileStore.getInstance(mContext);
                ArrayList<String> mList = downFileStore.getDownLoadedMp4PhasesListAll();

                // Logs how many phase names the store returned before their entities are fetched.
                TLog.d(TAG_LOG, " mlist size = " + mList.size());

                // One group per phase name, and each group needs a further store query for its MP4
                // entities.
                for (String phasesName : mList) {
                    DownloadPhasesListInfo phasesListInfo = new DownloadPhasesListInfo();
                    phasesListInfo.setPhasesName(phasesName);
                    phasesListInfo.setDownloadDBEntities(downFileStore.getDownLoadedMp4FromPhasesListAll(phasesName));
                    result.add(phasesListInfo);
                }

                return result;
            }

            @Override
            protected void onPostExecute(ArrayList<DownloadPhasesListInfo> result) {
                phasesListInfos = result;
                // For example, two phase names give two groups and hide the empty view, while zero
                // shows it.
                if (phasesListInfos != null && phasesListInfos.size() > 0) {
                    emptyData.setVisibility(View.GONE);
                } else {
                    emptyData.setVisibility(View.VISIBLE);
                }
                DownloadExpandableAdapter adapter = new DownloadExpandableAdapter(mContext, phasesListInfos);
                WrapperExpandableListAdapter wrapperAdapter = new WrapperExpandableListAdapter(adapter);
                // Each load installs a fresh adapter around the new list.
                expandableListView.setAdapter(wrapperAdapter);
            }
        }.execute();
    }

    private void findIds() {
        // No adapter is set here, so until the first load completes the list view shows nothing.
        expandableListView = (FloatingGroupExpandableListView) view.findViewById(R.id.paper_list);
        emptyData = (LinearLayout) view.findViewById(R.id.empty_data);
        expandableListView.setChildDivider(new ColorDrawable(getResources().getColor(R.color.alpha_15_black)));
    }
}
