/*
 * Hosts three message tabs in a ViewPager linked to a sliding tab strip. Each tab is a
 * CommunityMessageFragment built from its title and index. All three tabs show a dot. mFragments
 * is shared by initUi, the pager adapter and onKeyDown, and its index order matches mTitles. The
 * back key first hides the current fragment's rlComment panel if it is showing; otherwise it
 * closes the screen.
 */
package com.pelrolio.communitycomponent.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.communitycomponent.R;
import com.pelrolio.communitycomponent.fragment.CommunityMessageFragment;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;

import java.util.ArrayList;

/**
 * Description:我的消息界面
 */

public class CommunityMineMessageActivity extends BaseActivity implements OnTabSelectListener {
    private ArrayList<BaseLazyFragment> mFragments = new ArrayList<>();
    /**
     * The array order fixes the tab order and the index each fragment receives.
     */
    private final String[] mTitles = {"评论", "攒", "回复"};
    private ViewPager viewPager;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.community_activity_mine_message;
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
        textViewTitle.setText("我的消息");
        textViewTitle.setTextColor(0xffffffff);
        initUi();
    }

    private void initUi() {
        for (int i = 0; i < mTitles.length; i++) {
            // For i = 1 the fragment gets the second title and index 1.
            mFragments.add(CommunityMessageFragment.getInstance(mTitles[i], i));
        }
        final SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Pages are managed by this activity's support fragment manager.
        MyPagerAdapter mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // The tab strip reads its pages and titles from the pager's adapter, so the adapter must
        // be set first.
        tabLayout.setViewPager(viewPager);
        tabLayout.setOnTabSelectListener(this);
        // Indexes 0 to 2 cover every tab, one dot each.
        tabLayout.showDot(0);
        tabLayout.showDot(1);
        tabLayout.showDot(2);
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
    public void onTabSelect(int i) {

    }

    @Override
    public void onTabReselect(int i) {

    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from mFragments and the titles from mTitles; both hold three
            // entries, so any valid position works for both.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            int currentItem = viewPager.getCurrentItem();
            // If the current fragment is not yet added, back is consumed and nothing else happens.
            boolean isAdded = mFragments.get(currentItem).isAdded();
            if (isAdded) {
                // The cast holds because initUi only adds CommunityMessageFragment instances.
                CommunityMessageFragment baseLazyFragment = (CommunityMessageFragment) mFragments.get(currentItem);
                if (baseLazyFragment.rlComment.getVisibility() == View.VISIBLE) {
                    baseLazyFragment.rlComment.setVisibility(View.GONE);
                } else {
                    finish();
                }
            }

            // Returning true consumes every back press here, so the base class never handles it.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
