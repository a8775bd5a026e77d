/*
 * Shows a media course's sections as pages, one page and one numbered tag per list received in the
 * extras, and lets the user download a whole page at once. getBundleExtras collects the lists;
 * initViewsAndEvents then builds the tags and title before creating one MediaDownLoadListFragment
 * per list, and the tag group drives the pager. The download button sends the current page's
 * entries as parallel arrays in a local broadcast.
 */
package com.pelrolio.mediacomponent.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.pelrolio.app.adapter.VPFragmentAdapter;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.widgets.MultiLineRadioGroup;
import com.pelrolio.library.widgets.XViewPager;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaSectionItemEntity;
import com.pelrolio.mediacomponent.fragment.MediaDownLoadListFragment;
import com.luojilab.component.componentlib.router.ui.UIRouter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频、音频下载列表
 */
public class MediaDownloadListActivity extends BaseActivity implements MultiLineRadioGroup.OnCheckedChangedListener, View.OnClickListener {

    /**
     * One entry per page; the index is shared by the tag group, the fragments and the pager.
     */
    private ArrayList<ArrayList<MediaSectionItemEntity>> lists = new ArrayList<>();
    /**
     * Key prefix for the page lists in the extras; page k is stored under this prefix followed by
     * k, counting from 0.
     */
    public static final String ARG_TEST_PREFIX = "arg_test_prefix_";
    /**
     * Read with getInt, so it is 0 when the extra is missing; 1 selects audio files, any other
     * value video.
     */
    private int type;
    private String teacherName;
    private String phasesName;
    private String smalTitle;
    private String mediaLaw;
    private String mediaDays;
    private ArrayList<BaseLazyFragment> fragments = new ArrayList<>();
    private XViewPager viewPager;

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            type = extras.getInt("type");
            teacherName = extras.getString("name");
            phasesName = extras.getString("phases_name");
            mediaLaw = extras.getString("mediaLaw");
            mediaDays = extras.getString("mediaDays");
            smalTitle = extras.getString("smalTitle");
            // Reads keys prefix0, prefix1 and so on until the first missing index, so the keys
            // must be consecutive: with prefix0, prefix1 and prefix3 only two lists are read and
            // the third is ignored.
            int i = 0;
            while (true) {
                String count = ARG_TEST_PREFIX + i;
                if (extras.containsKey(count)) {
                    ArrayList<MediaSectionItemEntity> list = extras.getParcelableArrayList(count);
                    lists.add(list);
                    i++;
                } else {
                    break;
                }
            }
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.media_activity_download_list;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        findIds();
        initFragments();
    }

    private void findIds() {
        TextView tvDay = (TextView) findViewById(R.id.tv_day);
        MultiLineRadioGroup groupTag = (MultiLineRadioGroup) findViewById(R.id.tag);
        TextView tvAllDown = (TextView) findViewById(R.id.tv_all_download);
        viewPager = (XViewPager) findViewById(R.id.download_container);
        // One tag per list, labelled from 1, so the tag at checkedIndex k maps to page k; three
        // lists give tags 1, 2 and 3.
        for(int i = 0;i<lists.size();i++)
        {
            groupTag.append(String.valueOf(i+1));
        }
        groupTag.setOnCheckChangedListener(this);
        tvAllDown.setOnClickListener(this);
        tvDay.setText(smalTitle);
        //初始化标题
        setTitle(mediaLaw + " " + teacherName);

        // rightBtn is inherited; its click opens the main activity through the router and posts
        // EventCenter 436 with true on the default EventBus.
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setImageResource(R.drawable.media_type_download_title);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到主页面
                UIRouter.getInstance().openUri(mContext, "DDComp://app/mainActivity", null);
                EventBus.getDefault().post(new com.pelrolio.library.eventbus.EventCenter(436, true));
            }
        });
    }

    private void initFragments() {
        // Each fragment gets the shared type, name and phases_name values and its own list under
        // data_list, so fragment i shows lists.get(i).
        int size = lists.size();
        for (int i = 0; i < size; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putString("name", teacherName);
            bundle.putString("phases_name", phasesName);
            bundle.putParcelableArrayList("data_list", lists.get(i));
            MediaDownLoadListFragment mediaDownLoadListFragment = new MediaDownLoadListFragment();
            mediaDownLoadListFragment.setArguments(bundle);
            fragments.add(mediaDownLoadListFragment);
        }
        VPFragmentAdapter adapter = new VPFragmentAdapter(getSupportFragmentManager(), fragments);
        // Swiping is turned off, so pages change only through onItemChecked.
        viewPager.setEnableScroll(false);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    public void onItemChecked(MultiLineRadioGroup group, int checkedIndex, boolean checked) {
        // checkedIndex is used as the page index directly, which relies on the tags having been
        // appended in list order.
        viewPager.setCurrentItem(checkedIndex);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_all_download) {
            //全部下载
            ArrayList<MediaSectionItemEntity> mediaSectionItemEntities = lists.get(viewPager.getCurrentItem());
            // Only the page currently shown is used; a null or empty list sends nothing.
            if (mediaSectionItemEntities != null && mediaSectionItemEntities.size() > 0) {
                int i = 0;
                int size = mediaSectionItemEntities.size();
                // Six parallel arrays of the same length: index i in each describes the i-th
                // entry, and receivers must read them together by index.
                String ids[] = new String[size];
                String name[] = new String[size];
                String artist[] = new String[size];
                String urls[] = new String[size];
                String phases_name[] = new String[size];
                String types_status[] = new String[size];

                for (MediaSectionItemEntity mediaSectionItemEntity : mediaSectionItemEntities) {
                    ids[i] = mediaSectionItemEntity.getId();
                    name[i] = mediaSectionItemEntity.getName();
                    // Artist and phase come from the activity's extras, so every entry in one
                    // broadcast carries the same teacher and phase.
                    artist[i] = teacherName;
                    phases_name[i] = phasesName;
                    // For example, with type 1 and three entries, urls holds three audio links and
                    // types_status is mp3 three times; any other type takes video links and mp4.
                    if (type == 1) {
                        urls[i] = mediaSectionItemEntity.getAudio();
                        types_status[i] = "mp3";
                    } else {
                        urls[i] = mediaSectionItemEntity.getVideo();
                        types_status[i] = "mp4";
                    }
                    i++;
                }
                // A local broadcast reaches only receivers registered with LocalBroadcastManager
                // in this app's process.
                LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(mContext);
                Intent intent = new Intent("com.pelrolio.judicial.download");
                intent.putExtra("is_single", false);
                intent.putExtra("ids", ids);
                intent.putExtra("names", name);
                intent.putExtra("artists", artist);
                intent.putExtra("urls", urls);
                intent.putExtra("phases_names", phases_name);
                intent.putExtra("types_status", types_status);
                mLocalBroadcastManager.sendBroadcast(intent);
            }
        }
    }
}
