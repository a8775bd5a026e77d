/*
 * Hosts a single HistoryMediaFragment in the media_history_container view and sets the page title.
 * The router reaches this activity through its RouteNode path. The remaining hooks are empty or
 * return false or null, so the activity uses no event bus, no custom transition and no network
 * reaction.
 */
package com.pelrolio.judicial.activity;

import android.os.Bundle;
import android.view.View;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.fragment.HistoryMediaFragment;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.luojilab.router.facade.annotation.RouteNode;

/**
 * The play history ("DDComp://app/mediaHistory"): hosts the history pages of HistoryMediaFragment.
 */
@RouteNode(path = "/mediaHistory", desc = "播放记录")
public class MediaHistoryActivity extends BaseActivity {

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_media_history;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void initViewsAndEvents() {
        setTitle("播放记录");
        // After a configuration change the fragment manager restores the earlier fragment into the
        // container. Adding only when the container is empty therefore avoids stacking a second
        // HistoryMediaFragment on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.media_history_container) == null) {
            // commit schedules the transaction, so the fragment is attached on a later pass of the
            // main thread and not within this call.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.media_history_container, new HistoryMediaFragment())
                    .commit();
        }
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
}
