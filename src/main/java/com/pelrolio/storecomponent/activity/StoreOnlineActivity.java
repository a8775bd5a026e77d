/*
 * Loads the online-teaching categories for type 4 through StoreOnlinePresenter and turns each
 * returned category into a tab. Each entry gets one StoreOnlineFragment in an XViewPager, labelled
 * by a SlidingTabLayout. When online, the first request is posted on the root layout, and both the
 * offline view and showError offer a retry with the same type.
 */
package com.pelrolio.storecomponent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.pelrolio.app.adapter.VPFragmentAdapter;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.library.base.BaseLazyFragment;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.widgets.XViewPager;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.entity.StoreTypeEntity;
import com.pelrolio.storecomponent.fragment.StoreOnlineFragment;
import com.pelrolio.storecomponent.presenter.StoreOnlinePresenter;
import com.pelrolio.storecomponent.presenter.impl.StoreOnlinePresenterImpl;
import com.pelrolio.storecomponent.view.StoreOnlineView;

import java.util.ArrayList;

/**
 * 网授
 */

public class StoreOnlineActivity extends BaseActivity implements StoreOnlineView {

    /**
     * Category type for every request here, the same value the face-to-face screen sends.
     */
    private int type = 4;
    private LinearLayout root;
    private SlidingTabLayout tabLayout;
    private XViewPager viewPager;
    private StoreOnlinePresenter storeOnlinePresenter;

    @Override
    protected void getBundleExtras(Bundle extras) {
    }


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.store_activity_online;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

    }

    @Override
    protected View getLoadingTargetView() {
        return root;
    }

    @Override
    protected void initViewsAndEvents() {
        findIds();
        // 获取在线课程目录
        storeOnlinePresenter = new StoreOnlinePresenterImpl(mContext, this);
        if (NetUtils.isNetworkConnected(mContext)) {
            if (root != null){
                // A zero-delay post defers the request until after initViewsAndEvents returns; if
                // R.id.root is missing, no request is made.
                root.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        storeOnlinePresenter.getOnlineType(TAG_LOG, type);
                    }
                }, 0);
            }
        } else {
            // The retry click requests only when the network is back; otherwise it does nothing.
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetUtils.isNetworkConnected(mContext)) {
                        storeOnlinePresenter.getOnlineType(TAG_LOG, type);
                    }
                }
            });
        }
    }
    @Override
    public void showError(String errorMsg) {
        // This retry requests without a network check.
        toggleShowError(true, errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storeOnlinePresenter.getOnlineType(TAG_LOG,type);
            }
        });
    }
    private void findIds() {
        root = findViewById(R.id.root);
        tabLayout = findViewById(R.id.tab_top);
        viewPager = findViewById(R.id.vp_container);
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
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }

    @Override
    public void getOnlineType(ArrayList<StoreTypeEntity> entities) {
        ArrayList<BaseLazyFragment> fragments = new ArrayList<>();
        // Builds the pages in the order the categories arrive; an empty list gives an adapter with
        // no pages.
        for (int i = 0; i < entities.size(); i++) {
            StoreOnlineFragment storeOnlineFragment = new StoreOnlineFragment();
            StoreTypeEntity storeTypeEntity = entities.get(i);
            // Each fragment gets its category name, and its category id under the argument key
            // "online_type".
            storeOnlineFragment.setName(storeTypeEntity.getName());
            Bundle bundle = new Bundle();
            bundle.putString("online_type", storeTypeEntity.getId());
            storeOnlineFragment.setArguments(bundle);
            fragments.add(storeOnlineFragment);
        }

        VPFragmentAdapter fragmentAdapter = new VPFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setEnableScroll(true);
        viewPager.setAdapter(fragmentAdapter);
        // SlidingTabLayout builds its tabs from the pager's adapter and rejects a pager without
        // one, so this binding must come after setAdapter.
        tabLayout.setViewPager(viewPager);
    }
}
