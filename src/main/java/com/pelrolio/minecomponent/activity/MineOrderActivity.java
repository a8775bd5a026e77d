/*
 * Shows the user's orders as five swipeable tabs. Each tab is a MineOrderFragment given a title
 * and a status filter from two parallel arrays. The injected type value picks the tab that is
 * selected on open.
 */
package com.pelrolio.minecomponent.activity;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelrolio.app.adapter.VPFragmentAdapter;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.widgets.XViewPager;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.fragment.MineOrderFragment;
import com.luojilab.router.facade.annotation.Autowired;
import com.luojilab.router.facade.annotation.RouteNode;

import java.util.ArrayList;

/**
 * 类描述： 我的订单列表
 */
@RouteNode(path = "/order", desc = "我的订单列表")
public class MineOrderActivity extends BaseActivity {
    /**
     * titles and status are parallel: index i pairs a tab title with its filter value, with "" for
     * the all-orders tab. The loops index status by titles.length, so both arrays must keep the
     * same length.
     */
    private static final String[] titles = {"全部", "待付款", "待发货", "已发货", "已完成"};
    private static final String[] status = {"", "0", "1", "2", "3"};
    /**
     * Set by the injector from the intent's "type" extra; it can be null when the extra is absent.
     */
    @Autowired
    String type;
    private SlidingTabLayout tabLayout;
    private XViewPager viewPager;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_order;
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
        setTitle("我的订单");
        // findIds must run before initFragments, which uses tabLayout and viewPager.
        findIds();
        initFragments();
    }

    private void initFragments() {
        ArrayList<BaseLazyFragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            MineOrderFragment orderFragment = new MineOrderFragment();
            orderFragment.setName(titles[i]);
            orderFragment.setTypeId(status[i]);
            fragments.add(orderFragment);
        }
        VPFragmentAdapter fragmentAdapter = new VPFragmentAdapter(((FragmentActivity) mContext).getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        // With the limit equal to the fragment count (5), every tab's fragment stays alive as the
        // user swipes.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setEnableScroll(true);
        // The tab layout is bound only after the adapter is set, so it can read the pages and
        // their titles.
        tabLayout.setViewPager(viewPager);
        // Selects the first tab whose status equals type: "1" selects index 2 and "" selects index
        // 0. A null or unknown type matches nothing, so the default tab stays selected.
        for (int i = 0; i < titles.length; i++) {
            if (status[i].equals(type)) {
                tabLayout.setCurrentTab(i);
                break;
            }
        }
    }

    private void findIds() {
        tabLayout = findViewById(R.id.tl_tab);
        viewPager = findViewById(R.id.order_container);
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

}
