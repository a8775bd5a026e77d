/*
 * Loads the face-to-face store categories for the fixed type 4 through StoreOnlinePresenter and
 * shows the returned list in a GridView through StoreFace2FaceTeachAdapter. When the network is
 * up, the first request is posted on the root layout. When it is down, a network-error view offers
 * a retry, and showError offers another retry with the same type.
 */
package com.pelrolio.storecomponent.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.adapter.StoreFace2FaceTeachAdapter;
import com.pelrolio.storecomponent.entity.StoreTypeEntity;
import com.pelrolio.storecomponent.presenter.StoreOnlinePresenter;
import com.pelrolio.storecomponent.presenter.impl.StoreOnlinePresenterImpl;
import com.pelrolio.storecomponent.view.StoreOnlineView;

import java.util.ArrayList;

/**
 * 面授
 */

public class StoreFace2FaceTeachActivity extends BaseActivity implements StoreOnlineView {

    /**
     * Category type sent on every request from this screen, retries included.
     */
    private int type = 4;
    private FrameLayout root;
    private GridView gridView;
    private WebView webView;
    private StoreOnlinePresenter storeOnlinePresenter;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.store_activity_face2face_teach;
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
        storeOnlinePresenter = new StoreOnlinePresenterImpl(mContext, this);
        if (NetUtils.isNetworkConnected(mContext)) {
            if (root != null){
                // A zero-delay post defers the first request until after initViewsAndEvents
                // finishes; no request is made if fl_root was not found.
                root.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        storeOnlinePresenter.getOnlineType(TAG_LOG, type);
                    }
                }, 0);
            }
        } else {
            // Offline at start, the error view retries only once the network is back; a click
            // while still offline does nothing.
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
        // Unlike the offline retry, this one calls the presenter without checking the network
        // first.
        toggleShowError(true, errorMsg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storeOnlinePresenter.getOnlineType(TAG_LOG,type);
            }
        });
    }
    private void findIds() {
        root = findViewById(R.id.fl_root);
        gridView = findViewById(R.id.gridview);
        webView = findViewById(R.id.webView);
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
        // Each result replaces the grid's adapter, so a retry rebuilds the grid rather than adding
        // to it.
        StoreFace2FaceTeachAdapter teachAdapter = new StoreFace2FaceTeachAdapter(entities, mContext);
        gridView.setAdapter(teachAdapter);
    }
}
