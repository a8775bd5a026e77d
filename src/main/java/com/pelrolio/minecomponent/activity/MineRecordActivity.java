/*
 * Shows the user's exchange history in a pull-to-refresh list. Every onResume starts an automatic
 * refresh. After a short delay the refresh asks the presenter for the current user's history, and
 * the presenter answers through getMinePrizeHistory or showError, both of which stop the refresh
 * animation. When offline, the refresh stops at once and a network-error view offers a retry.
 * Load-more is switched off during setup, so data normally comes through the refresh path.
 */
package com.pelrolio.minecomponent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.library.base.BaseAppCompatActivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.adapter.MineRecordLvAdapter;
import com.pelrolio.minecomponent.entity.MinePrizeHistoryEntity;
import com.pelrolio.minecomponent.presenter.MinePrizeHistoryPresenter;
import com.pelrolio.minecomponent.presenter.impl.MinePrizeHistoryPresenterImpl;
import com.pelrolio.minecomponent.view.MinePrizeHistoryView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;

/**
 * 兑换记录界面
 */

public class MineRecordActivity extends BaseActivity implements MinePrizeHistoryView, OnRefreshLoadmoreListener {
    private ListView lv;
    private LinearLayout emptyData;
    private View mNothing;
    private MineRecordLvAdapter mineRecordLvAdapter;
    private FrameLayout root;
    private SmartRefreshLayout refreshLayout;
    /**
     * Created once in initViewsAndEvents, with this activity as its view for callbacks.
     */
    private MinePrizeHistoryPresenter historyPresenter;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.mine_activity_record;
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
        setTitle("兑换记录");
        // Load-more is disabled here, while onLoadmore still holds its own request.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(true);
        mineRecordLvAdapter = new MineRecordLvAdapter(mContext);
        lv.setAdapter(mineRecordLvAdapter);
        // The null check keeps a single presenter if setup runs again.
        if (historyPresenter == null) {
            historyPresenter = new MinePrizeHistoryPresenterImpl(mContext, this);
        }
        refreshLayout.setOnRefreshLoadmoreListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the list each time the screen comes back into view.
        refreshLayout.autoRefresh();
    }

    @Override
    public void showError(String msg) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        // The retry in the error view calls the presenter directly, with the same 266 and user id
        // that a refresh uses.
        toggleShowError(true, msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyPresenter.getHistory(TAG_LOG, 266, AppApplication.getInstance().getUserId_2());
            }
        });
    }

    private void findIds() {
        root = (FrameLayout) findViewById(R.id.fl_root);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        lv = (ListView) findViewById(R.id.mine_record_lv);
        emptyData = (LinearLayout) findViewById(R.id.empty_data);
        mNothing = findViewById(R.id.ll_nothing);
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
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Load-more passes 276 instead of 266; the presenter receives the value unchanged.
        historyPresenter.getHistory(TAG_LOG, 276, AppApplication.getInstance().getUserId_2());
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        if (NetUtils.isNetworkConnected(mContext)) {
            if (root != null) {
                // The request is posted on root with a 200 ms delay and is sent only when root was
                // found.
                root.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        historyPresenter.getHistory(TAG_LOG, 266, AppApplication.getInstance().getUserId_2());
                    }
                }, 200);
            }
        } else {
            refreshlayout.finishRefresh();
            toggleNetworkError(true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Connectivity is checked again, so a retry tapped while still offline does
                    // nothing.
                    if (NetUtils.isNetworkConnected(mContext)) {
                        historyPresenter.getHistory(TAG_LOG, 266, AppApplication.getInstance().getUserId_2());
                    }
                }
            });
        }
    }

    @Override
    public void getMinePrizeHistory(ArrayList<MinePrizeHistoryEntity> historyEntities) {
        // A non-empty result stops both animations, passes the rows to the adapter's addData,
        // hides the empty view and redraws the list. A null or empty result only shows emptyData
        // and leaves the adapter untouched.
        if (historyEntities != null && historyEntities.size() > 0) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
            mineRecordLvAdapter.addData(historyEntities);
            emptyData.setVisibility(View.GONE);
            if (historyEntities.size() == 0) {
                mNothing.setVisibility(View.VISIBLE);
            } else {
                mNothing.setVisibility(View.GONE);
            }
            mineRecordLvAdapter.notifyDataSetChanged();
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
            }
            emptyData.setVisibility(View.VISIBLE);
        }
    }
}
