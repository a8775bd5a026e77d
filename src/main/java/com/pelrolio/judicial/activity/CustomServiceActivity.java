/*
 * Parses the "data" extra once into kfEntity. initViewsAndEvents then adds one inflated text row
 * to the list container for each entry, and a tap on a row hands that entry's type and link to
 * AdvertIntentUtils. If kfEntity is null when the rows are built, the page shows only its title.
 * The network, event bus and transition hooks are left empty or off.
 */
package com.pelrolio.judicial.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.app.utils.AdvertIntentUtils;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.HomeKfEntity;
import com.pelrolio.judicial.entity.RecommendBannerEntity;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;

/**
 * 客服: the service entries of the recommend page ("data", a HomeKfEntity as JSON), one row each;
 * a tap opens the entry by its advert type and link.
 */
public class CustomServiceActivity extends BaseActivity {

    private HomeKfEntity kfEntity;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The result may be null; initViewsAndEvents checks for that and then adds no rows.
        kfEntity = GsonUtils.getResultObject(extras.getString("data"), HomeKfEntity.class);
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle("客服");
        LinearLayout llList = findViewById(R.id.ll_kf_list);
        // With no entity or no data list the loop is skipped, but the title has already been set.
        if (kfEntity == null || kfEntity.getDataList() == null) {
            return;
        }
        for (final RecommendBannerEntity entity : kfEntity.getDataList()) {
            // The row is inflated with the container as parent but not attached, so it gets the
            // container's layout params and is added explicitly below. The cast requires the item
            // layout's root to be a TextView.
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_custom_service, llList, false);
            row.setText(entity.getName());
            // entity is final and declared per iteration, so each listener captures its own entry
            // and not the last one in the list.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdvertIntentUtils.intent(mContext, entity.getType(), entity.getDetailsLink());
                }
            });
            llList.addView(row);
        }
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_custom_service;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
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
    protected void onEventComming(EventCenter eventCenter) {
    }
}
