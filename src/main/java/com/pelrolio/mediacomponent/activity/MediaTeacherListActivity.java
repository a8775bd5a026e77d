/*
 * Shows a two-tab pager of teacher-list fragments and fills both tabs from one presenter request.
 * Setup runs in a fixed order: the views are found, the two fragments are attached to the pager
 * and tab strip, and then the request is either issued or replaced by a network-error retry. The
 * presenter answers through getTeacherList or showError, and getTeacherList hands each tab its
 * part of the entity. The zkg extra from the launch bundle decides only whether the second tab is
 * selected once data arrives.
 */
package com.pelrolio.mediacomponent.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelrolio.app.adapter.VPFragmentAdapter;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.Constants;
import com.pelrolio.app.utils.AdvertIntentUtils;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.JAnalyticsUtil;
import com.pelrolio.library.widgets.XViewPager;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaTeacherListEntity;
import com.pelrolio.mediacomponent.fragment.MediaTeacherListFragment;
import com.pelrolio.mediacomponent.presenter.MediaTeacherListPresenter;
import com.pelrolio.mediacomponent.presenter.impl.MediaTeacherListPresenterImpl;
import com.pelrolio.mediacomponent.view.MediaTeacherListView;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 免费课堂-老师列表
 */
@RouteNode(path = "/mediaTeacherList", desc = "免费课堂老师列表")
public class MediaTeacherListActivity extends BaseActivity implements MediaTeacherListView {
    private SlidingTabLayout tabLayout;
    private XViewPager viewPager;
    private VPFragmentAdapter adapter;
    private MediaTeacherListPresenter presenter;
    /**
     * Launch extra, "2" when absent; only the value "1" has an effect, selecting the second tab
     * after data loads.
     */
    private String zkg;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.media_activity_teacher_list;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        zkg = extras.getString("zkg", "2");
    }

    @Override
    protected View getLoadingTargetView() {
        return findViewById(R.id.media_container);
    }

    @Override
    protected void initViewsAndEvents() {
        // Order matters: initFragment uses the viewPager found by initView, and the response
        // handled in getTeacherList needs the adapter built by initFragment.
        initView();
        initFragment();
        initData();
    }

    private void initView() {
        tabLayout = (SlidingTabLayout) findViewById(R.id.media_tab);
        viewPager = (XViewPager) findViewById(R.id.media_container);
        setTitle("免费课堂");
        // rightBtn comes from the base class; here it becomes a timetable button that logs an
        // analytics event, then opens the target given by NBTZ and BASE_CLASS_LIST.
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setImageDrawable(getResources().getDrawable(R.mipmap.media_time_table));
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JAnalyticsUtil.free_list_timetable();
                //查看课表
                AdvertIntentUtils.intent(mContext, AdvertIntentUtils.NBTZ, Constants.BASE_CLASS_LIST);
            }
        });
    }

    private void initFragment(){
        List<BaseLazyFragment> fragmentList = new ArrayList<>();
        fragmentList.add(MediaTeacherListFragment.getInstance("客观题"));
        fragmentList.add(MediaTeacherListFragment.getInstance("主观题"));
        // The offscreen limit equals the fragment count (2), so neither tab's fragment is torn
        // down while the other is shown, and both can take data in getTeacherList.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        adapter = new VPFragmentAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 0 reports the first tab title; any other index reports the second.
                JAnalyticsUtil.free_list_switch(position == 0 ? "客观题" : "主观题");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData(){
        // Created once and reused by every retry listener below.
        if (presenter == null){
            presenter = new MediaTeacherListPresenterImpl(mContext,this);
        }
        if (NetUtils.isNetworkConnected(mContext)){
            if (viewPager != null) {
                // Posting defers the request to the pager's UI message queue, so it starts after
                // the current setup work.
                viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getTeacherList(TAG_LOG);
                    }
                });
            }
        }else {
            // The retry listener re-requests only if a connection exists at click time; otherwise
            // the click does nothing.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)){
                        presenter.getTeacherList(TAG_LOG);
                    }
                }
            });
        }
    }

    @Override
    protected BaseAppCompatActivity.TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    public void showError(String errorMsg) {
        // Unlike the offline retry, this one re-requests without a connectivity check.
        toggleShowError(true, errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getTeacherList(TAG_LOG);
            }
        });
    }

    @Override
    public void getTeacherList(MediaTeacherListEntity entity) {
        // Indices 0 and 1 match the order the fragments were added in initFragment; a null entity
        // hands null to both tabs.
        MediaTeacherListFragment kgFragment = (MediaTeacherListFragment) adapter.getItem(0);
        MediaTeacherListFragment zgFragment = (MediaTeacherListFragment) adapter.getItem(1);
        kgFragment.setData(entity != null ? entity.getKgList() : null);
        zgFragment.setData(entity != null ? entity.getZgList() : null);
        // Switches without scroll animation; any zkg other than "1" leaves the current tab.
        if (TextUtils.equals(zkg, "1")) {
            viewPager.setCurrentItem(1, false);
        }
    }
}
