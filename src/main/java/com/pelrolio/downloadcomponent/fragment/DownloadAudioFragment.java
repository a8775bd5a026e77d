/*
 * Shows downloaded MP3 items grouped by phase name in a floating-group expandable list, loading
 * them from DownFileStore off the main thread each time the fragment becomes visible. The first
 * visibility looks up the views and binds one adapter to the phasesListInfos field, and every load
 * after that changes that same list object in place and then notifies the adapter. The empty-data
 * view is shown or hidden after each load, depending on whether any group was found. findIds must
 * run before initData, because the load's callbacks use the adapter and emptyData.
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
import com.pelrolio.library.widgets.expandable.FloatingGroupExpandableListView;
import com.pelrolio.library.widgets.expandable.WrapperExpandableListAdapter;

import java.util.ArrayList;

public class DownloadAudioFragment extends BaseFragment {

    private LinearLayout emptyData;
    private FloatingGroupExpandableListView expandableListView;
    private String folder_path;
    /**
     * The adapter holds this same list object, so it is only cleared and refilled, never
     * reassigned.
     */
    private ArrayList<DownloadPhasesListInfo> phasesListInfos = new ArrayList<>();
    private DownloadExpandableAdapter adapter;

    /**
     * The path is stored under the "folder_path" argument key, which onFirstUserVisible reads
     * back.
     */
    public static DownloadAudioFragment newInstance(String folder_path) {
        DownloadAudioFragment fragment = new DownloadAudioFragment();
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
        // The order matters: initData's onPreExecute calls adapter.notifyDataSetChanged, which
        // would fail if findIds had not created the adapter yet.
        findIds();
        initData();
        if (getArguments() != null) {
            folder_path = getArguments().getString("folder_path");
        }
    }

    @Override
    protected void onUserVisible() {
        // Reloads on every later visibility, so downloads that finished in the meantime show up.
        initData();
    }

    @Override
    protected void onUserInvisible() {

    }

    private void initData() {
        new AsyncTask<Void, Void, Void>() {

            // Groups are collected here on the worker thread rather than in phasesListInfos, so
            // the list the adapter reads only changes on the main thread.
            private final ArrayList<DownloadPhasesListInfo> loaded = new ArrayList<>();

            @Override
            protected void onPreExecute() {
                if (phasesListInfos != null) {
                    // Clearing and notifying right away removes the old rows while the new load
                    // runs.
                    phasesListInfos.clear();
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            protected Void doInBackground(Void... voids) {
                DownFileStore downFileStore = DownFileStore.getInstance(mContext);
                ArrayList<String> mList = downFileStore.getDownLoadedMp3PhasesListAll();

                // One group per phase name, and each group needs a further store query for its MP3
                // entities.
                for (String phasesName : mList) {
                    DownloadPhasesListInfo phasesListInfo = new DownloadPhasesListInfo();
                    phasesListInfo.setPhasesName(phasesName);
                    phasesListInfo.setDownloadDBEntities(downFileStore.getDownLoadedMp3FromPhasesListAll(phasesName));
                    loaded.add(phasesListInfo);
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                // The merge runs on the main thread; for example, three phase names give three
                // groups and the empty view is hidden, while none leaves the list empty and shows
                // it.
                phasesListInfos.addAll(loaded);
                if (phasesListInfos != null && phasesListInfos.size() > 0) {
                    emptyData.setVisibility(View.GONE);
                } else {
                    emptyData.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        }.execute();

    }

    private void findIds() {
        expandableListView = (FloatingGroupExpandableListView) view.findViewById(R.id.paper_list);
        emptyData = (LinearLayout) view.findViewById(R.id.empty_data);
        expandableListView.setChildDivider(new ColorDrawable(getResources().getColor(R.color.alpha_15_black)));
        adapter = new DownloadExpandableAdapter(mContext, phasesListInfos);
        // This local variable shadows the field: the wrapper wraps this.adapter, which is the
        // adapter that initData notifies.
        WrapperExpandableListAdapter adapter = new WrapperExpandableListAdapter(this.adapter);
        expandableListView.setAdapter(adapter);
    }
}
