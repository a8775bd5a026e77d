/*
 * Shows an explanation screen with a collapsing app bar over three tabs, each a page in a
 * ViewPager: two web pages built from the same base address plus a page name, with a plan page
 * between them. initViewsAndEvents hides the base toolbar, binds views and styles the app bar in
 * findIds, then builds the pages and the adapter in initFragments, and last binds the TabLayout to
 * the pager. The adapter is set before paddingViewpager runs, so the tabs are built from pages
 * that already exist. The tab-select callbacks this class implements are empty and are not
 * registered in the shown code.
 */
package com.pelrolio.mediacomponent.activity;

import android.graphics.Color;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.adapter.MediaCommonTabPagerAdapter;
import com.pelrolio.mediacomponent.fragment.MediaExplainPlanFragment;
import com.pelrolio.mediacomponent.fragment.MediaExplainWebFragment;

import java.util.ArrayList;
import java.util.Arrays;

public class MediaExplainActivity extends BaseActivity implements OnTabSelectListener {
    private TabLayout tabLayout;
    private ViewPager viewpager;

    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appbar;

    /**
     * Page names only; initFragments joins each one to the shared base address to form the
     * EXPLAIN_URL argument of a web page.
     */
    private final String urlPlan = "schedule.html";//课表安排页面
    private final String urlInfo = "classroomIntroduced.html";//免费课堂介绍页面

    /**
     * Holds the pages in tab order; position i must match title i in the list handed to the
     * adapter.
     */
    private ArrayList<BaseLazyFragment> fragments = new ArrayList<>();





    /**
     * The base-class hooks below are left empty or return defaults: no extras are read, there is
     * no event bus, no custom transition and no loading target view.
     */
    @Override
              protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.media_activity_explain;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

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
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        // The layout has its own toolbar inside the collapsing app bar (bound in findIds), so the
        // base toolbar is hidden.
        mToolbar.setVisibility(View.GONE);
        findIds();
        initFragments();
        paddingViewpager();
    }

    private void paddingViewpager() {
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    private void initFragments() {

        // Each web page receives its address as a Bundle argument under EXPLAIN_URL, set before
        // the fragment is attached to the pager.
        MediaExplainWebFragment mediaExplainClassWebFragment = new MediaExplainWebFragment();
        Bundle bundleClass = new Bundle();
        bundleClass.putString("EXPLAIN_URL", "http://cms.example/site/fs/resources/app/" + urlPlan);
        mediaExplainClassWebFragment.setArguments(bundleClass);
        mediaExplainClassWebFragment.setName("课表安排");

        // The plan page gets only a name and no arguments.
        MediaExplainPlanFragment mediaExplainPlanFragment = new MediaExplainPlanFragment();
        mediaExplainPlanFragment.setName("上传计划");

        MediaExplainWebFragment mediaExplainInfoWebFragment = new MediaExplainWebFragment();
        mediaExplainInfoWebFragment.setName("免费课堂介绍");
        Bundle bundleInfo = new Bundle();
        bundleInfo.putString("EXPLAIN_URL", "http://cms.example/site/fs/resources/app/" + urlInfo);
        mediaExplainInfoWebFragment.setArguments(bundleInfo);

        fragments.add(mediaExplainClassWebFragment);
        fragments.add(mediaExplainPlanFragment);
        fragments.add(mediaExplainInfoWebFragment);

        // The count 3, the three titles and the three fragments must change together; adding a tab
        // means updating all three, in the same order.
        MediaCommonTabPagerAdapter pagerAdapter = new MediaCommonTabPagerAdapter(getSupportFragmentManager(), 3, Arrays.asList(new String[]{"课表安排", "上传计划", "免费课堂介绍"}), fragments, mContext);
        viewpager.setAdapter(pagerAdapter);
    }

    private void findIds() {
        collapsingToolbar = findViewById(R.id.collapsingToolbar);
        tabLayout = findViewById(R.id.tabLayout);
        appbar = findViewById(R.id.appbar);
        viewpager = findViewById(R.id.viewpager);

        // Tapping anywhere on the toolbar closes the screen, which serves as the back action.
        findViewById(R.id.toolbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // An ARGB value with alpha 00 makes the expanded title fully transparent, so the title
        // appears only once the bar collapses, in white.
        collapsingToolbar.setTitle("免费网络课堂");
        //expanded字体颜色
        collapsingToolbar.setExpandedTitleColor(Color.parseColor("#00ffffff"));
        //合拢的字体颜色
        collapsingToolbar.setCollapsedTitleTextColor(Color.WHITE);




    }


    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }
}
