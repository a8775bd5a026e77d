/*
 * Loads pages of the user's orders and routes each page to the view as either a fresh list or an
 * appended page. The event tag received in onSuccess decides where the list goes. Only 266
 * (refresh) and 276 (load more) deliver anything.
 */
package com.pelrolio.minecomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineOrderEntity;
import com.pelrolio.minecomponent.interactor.MineOrderInteractor;
import com.pelrolio.minecomponent.interactor.impl.MineOrderInteractorImpl;
import com.pelrolio.minecomponent.presenter.MineOrderPresenter;
import com.pelrolio.minecomponent.view.MineOrderView;

import java.util.ArrayList;

public class MineOrderPresenterImpl implements MineOrderPresenter, BaseMultiLoadedListener<ArrayList<MineOrderEntity>> {
    private Context context;
    private MineOrderView mineOrderView;
    private MineOrderInteractor mineOrderInteractor;

    public MineOrderPresenterImpl(Context context, MineOrderView mineOrderView) {
        this.context = context;
        this.mineOrderView = mineOrderView;
        mineOrderInteractor = new MineOrderInteractorImpl(context, mineOrderView, this);
    }

    @Override
    public void getOrderInfos(String requestTag, int event_tag, String tid, int page_index, boolean isSwipeRefresh) {
        if (!isSwipeRefresh) {
            //刷新的时候会有刷新的状态代表加载
            mineOrderView.showLoading(context.getString(R.string.common_loading_message), true);
        }
        // No paging state is kept here; the caller supplies the page index on every call.
        mineOrderInteractor.getOrderInfos(requestTag, event_tag, tid, page_index);
    }

    @Override
    public void onSuccess(int event_tag, ArrayList<MineOrderEntity> mineOrderEntities) {
        // Hidden on every success, even after a swipe refresh that never showed it. A tag other
        // than 266 or 276 hides loading but delivers no list.
        mineOrderView.hideLoading();
        // 266: refresh, 276: load more
        if (event_tag == 266) {
            mineOrderView.getRefreshOrders(mineOrderEntities);
        } else if (event_tag == 276) {
            mineOrderView.getLoadmoreOrders(mineOrderEntities);
        }
    }

    @Override
    public void onError(String msg) {
        mineOrderView.hideLoading();
        mineOrderView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        mineOrderView.hideLoading();
        mineOrderView.showError(msg);
    }
}
