/*
 * Shows three web pages as tabs in a pager under a tab layout, each page a JsWebViewFragment that
 * loads its own URL. initViewsAndEvents binds the views first, then adds the tabs, installs a
 * pager adapter that builds fragments on demand and keeps them in a list, and last links the tab
 * layout to the pager. The tabTitles array is shared by the screen title, the fragment arguments
 * and the pager's page titles, so its order fixes which title goes with which page. A click
 * handler looks up a stored public parameter and passes it to WeChatUtil.Applet.
 */
package com.pelrolio.judicial.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.base.Constants;
import com.pelrolio.app.entity.PublicParamEntity;
import com.pelrolio.app.fragment.JsWebViewFragment;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.utils.PublicParamUtil;
import com.pelrolio.app.utils.WeChatUtil;
import com.pelrolio.judicial.R;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.TabLayoutUtil;
import com.pelrolio.library.widgets.XViewPager;

import java.util.ArrayList;

/**
 * 精品网课
 */
public class ZxwsActivity extends BaseActivity implements View.OnClickListener {

    private TabLayout zxws_tabLayout;
    private XViewPager zxws_viewPager;
    /**
     * The index order here matches pager positions: 0 is the first page, 1 the teacher page, 2 the
     * zero-cost page.
     */
    private final String[] tabTitles = new String[]{"精品网课", "师资介绍", "0元内部课"};

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_axws;
    }

    @Override
    protected void initViewsAndEvents() {
        findViews();
        setTitle(tabTitles[0]);

        zxws_viewPager.setEnableScroll(false);
        TabLayoutUtil.reflex(zxws_tabLayout);

        zxws_tabLayout.addTab(zxws_tabLayout.newTab().setText(tabTitles[0]));
        zxws_tabLayout.addTab(zxws_tabLayout.newTab().setText(tabTitles[1]));
        zxws_tabLayout.addTab(zxws_tabLayout.newTab().setText(tabTitles[2]));

        // With exactly three pages, a limit of 3 keeps every page attached, so switching tabs does
        // not tear down a loaded web view.
        zxws_viewPager.setOffscreenPageLimit(3);
        zxws_viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            final ArrayList<Fragment> fragments = new ArrayList<>(3);

            // Returns the stored fragment when the list already holds one for this position;
            // otherwise builds one, appends it and reads it back by position.
            @Override
            public Fragment getItem(int position) {
                //当fragments中有值时,不能重复添加,直接取fragments.get(position)
                if (fragments.size() > 0 && position < fragments.size()) {
                    return fragments.get(position);
                }
                Fragment fragment;
                switch (position) {
                    case 1:
                        // Both URLs are built from HttpClient.BASE_URL plus a fixed path, e.g.
                        // BASE_URL + "/site/hd/resources/app/teacher.html" for position 1.
                        String teacherUrl = HttpClient.BASE_URL + "/site/hd/resources/app/teacher.html";
                        fragment = JsWebViewFragment.getInstance(tabTitles[position], "", teacherUrl);
                        break;
                    case 2:
                        String zeroUrl = HttpClient.BASE_URL + "/site/hd/resources/app/zeroFree.html";
                        fragment = JsWebViewFragment.getInstance(tabTitles[position], "", zeroUrl);
                        break;
                    case 0:
                    default:
                        // Position 0 and any unexpected position both load Constants.YZ_HOME_ZXWS
                        // under the first title.
                        fragment = JsWebViewFragment.getInstance(tabTitles[0], "", Constants.YZ_HOME_ZXWS);
                        break;

                }
                fragments.add(fragment);
                return fragments.get(position);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // These titles become the tab labels once setupWithViewPager links the pager, and
                // indexing tabTitles requires position to stay below 3.
                return tabTitles[position];
            }


            @Override
            public int getCount() {
                // Must not exceed tabTitles.length, because getPageTitle indexes that array with
                // every position up to this count.
                return 3;
            }
        });
        // Linking here keeps the selected tab and the shown page in step in both directions.
        zxws_tabLayout.setupWithViewPager(zxws_viewPager);
    }

    /**
     * No extras are read, because all page URLs come from constants.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {

    }


    private void findViews() {
        zxws_tabLayout = (TabLayout) findViewById(R.id.zxws_tabLayout);
        zxws_viewPager = (XViewPager) findViewById(R.id.zxws_viewPager);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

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

    /**
     * Only ib_rightbtn is handled; a missing parameter for code WKXXQ makes the tap do nothing
     * instead of calling Applet with null.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_rightbtn:
                PublicParamEntity entity = PublicParamUtil.getDataByCode(mContext, PublicParamUtil.WKXXQ);
                if (entity != null) {
                    WeChatUtil.Applet(mContext, entity.getValue(), entity.getBz2());
                }
                break;
        }
    }
}
