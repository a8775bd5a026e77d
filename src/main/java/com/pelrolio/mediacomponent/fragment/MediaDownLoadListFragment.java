/*
 * Shows a list of downloadable sections and, when a row's download button is tapped, sends a local
 * broadcast describing that section. The fields are filled from the fragment arguments on first
 * visibility, and the same type and list are then handed to the adapter, which reports taps back
 * by row position. The click handler reads the list, teacher name, phase name and type captured at
 * that point, so the arguments must be set before the fragment first becomes visible.
 */
package com.pelrolio.mediacomponent.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;

import com.pelrolio.app.base.BaseFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.adapter.MediaDownLoadListAdapter;
import com.pelrolio.mediacomponent.entity.MediaSectionItemEntity;

import java.util.ArrayList;

public class MediaDownLoadListFragment extends BaseFragment implements MediaDownLoadListAdapter.OnDownloadClickListener {
    private ListView listView;
    /**
     * Argument keys read in onFirstUserVisible; the caller must store its values under exactly
     * these names.
     */
    public final static String TYPE = "type";
    public final static String NAME = "name";
    public final static String PHASES_NAME = "phases_name";
    public final static String DATA_LIST = "data_list";

    /**
     * 1 selects audio; any other value, including the default 0, selects video in the broadcast.
     */
    private int type;
    private String teacherName;
    private String phasesName;
    private ArrayList<MediaSectionItemEntity> mediaSectionItemEntities;

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.media_fragment_download;
    }

    @Override
    protected void onFirstUserVisible() {
        // Without arguments, type stays 0 and the list stays null, and both are still passed to
        // the adapter.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt(TYPE);
            teacherName = bundle.getString(NAME);
            phasesName = bundle.getString(PHASES_NAME);
            mediaSectionItemEntities = bundle.getParcelableArrayList(DATA_LIST);
        }

        listView = (ListView) view.findViewById(R.id.listview);
        // Passing this makes the adapter call onDowmloadClick with the tapped row index.
        MediaDownLoadListAdapter downLoadListAdapter = new MediaDownLoadListAdapter(type, mediaSectionItemEntities, mContext, this);
        listView.setAdapter(downLoadListAdapter);
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    public void onDowmloadClick(int position) {
        // The position indexes this same list because the adapter was built from it, so rows and
        // entries line up one to one.
        MediaSectionItemEntity sectionItemEntity = mediaSectionItemEntities.get(position);
        if (sectionItemEntity != null) {
            LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
            // Only receivers registered with LocalBroadcastManager for this action in this process
            // get the intent.
            Intent intent = new Intent("com.pelrolio.judicial.download");// 这里设置了接收器接收的广播的Action
            // The extra names form the contract with whatever receiver handles this action, so
            // they must stay in step with it.
            intent.putExtra("is_single", true);
            intent.putExtra("id", sectionItemEntity.getId());
            intent.putExtra("name", sectionItemEntity.getName());
            intent.putExtra("artist", teacherName);
            intent.putExtra("phases_name", phasesName);
            // Type 1 sends the audio URL tagged "mp3"; for example, type 2 sends the video URL
            // tagged "mp4".
            if (type == 1) {
                // 音频
                intent.putExtra("url", sectionItemEntity.getAudio());
                intent.putExtra("type_status", "mp3");
            } else {
                // 视频
                intent.putExtra("url", sectionItemEntity.getVideo());
                intent.putExtra("type_status", "mp4");
            }
            mLocalBroadcastManager.sendBroadcast(intent);// 发送广播
        }
    }
}
