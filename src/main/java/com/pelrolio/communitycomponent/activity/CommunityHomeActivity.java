/*
 * Fills BaseActivity's template for the community home. It supplies the layout, then
 * initViewsAndEvents sets the header, finds the ViewPager and asks CommunityPresenterImpl to
 * initialize with the two tab titles. The presenter hands fragments back through initializeViews,
 * and they become the pager's pages. The event bus, network callbacks and custom transitions are
 * all left off.
 */
package com.pelrolio.communitycomponent.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pelrolio.app.adapter.VPFragmentAdapter;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.communitycomponent.R;
import com.pelrolio.communitycomponent.presenter.impl.CommunityPresenterImpl;
import com.pelrolio.communitycomponent.view.CommunityView;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;

import java.util.List;

/**
 * The community home ("DDComp://community/communityHome"): the post lists of CommunityFragment,
 * as pages CommunityPresenterImpl builds.
 */
public class CommunityHomeActivity extends BaseActivity implements CommunityView {

    /**
     * The tab titles passed to the presenter's initialized call.
     */
    private final String[] mTitles = {"社区", "热门"};
    private ViewPager viewPager;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.community_activity_home;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    @Override
    protected View getLoadingTargetView() {
        // viewPager stays null until initViewsAndEvents assigns it.
        return viewPager;
    }

    @Override
    protected void initViewsAndEvents() {
        // textViewTitle is inherited from the base activity.
        textViewTitle.setText("社区");
        textViewTitle.setTextColor(Color.WHITE);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // viewPager must be assigned before this call, because initializeViews sets its adapter
        // and the presenter may call back right away.
        new CommunityPresenterImpl(mContext, this).initialized(mTitles);
    }

    @Override
    public void initializeViews(List<BaseLazyFragment> fragments) {
        // Each call installs a new adapter built from the given fragments, using the support
        // fragment manager.
        viewPager.setAdapter(new VPFragmentAdapter(getSupportFragmentManager(), fragments));
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {
    }

    @Override
    protected void onNetworkDisConnected() {
    }

    @Override
    protected boolean isBindEventBusHere() {
        // The base activity's event bus switch is off here, and onEventComming is empty anyway.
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
}
