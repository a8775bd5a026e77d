/*
 * Cancels an order by handing the request to an interactor and relaying the result to the view.
 * The presenter passes itself to the interactor as the result listener, so the interactor's
 * callbacks arrive here. This presenter never shows a loading indicator itself.
 */
package com.pelrolio.minecomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.minecomponent.entity.MineCancleOrderResultEntity;
import com.pelrolio.minecomponent.interactor.MineCancleOrderInteractor;
import com.pelrolio.minecomponent.interactor.impl.MineCancleOrderInteractorImpl;
import com.pelrolio.minecomponent.presenter.MineCancleOrderPresenter;
import com.pelrolio.minecomponent.view.MineCancleOrderView;

/**
 * 类描述：取消订单
 */

public class MineCancleOrderPresenterImpl implements MineCancleOrderPresenter, BaseMultiLoadedListener<MineCancleOrderResultEntity> {
    private Context context;
    private MineCancleOrderView cancleOrderView;
    private MineCancleOrderInteractor cancleOrderInteractor;

    public MineCancleOrderPresenterImpl(Context context, MineCancleOrderView cancleOrderView) {
        this.context = context;
        this.cancleOrderView = cancleOrderView;
        cancleOrderInteractor = new MineCancleOrderInteractorImpl(context, cancleOrderView, this);
    }


    @Override
    public void cancleOrder(String requestTag, String tid, String oid, int postion) {
        cancleOrderInteractor.cancleOrder(requestTag, tid, oid, postion);
    }

    @Override
    public void onSuccess(int event_tag, MineCancleOrderResultEntity mineCancleOrderResultEntity) {
        cancleOrderView.getCancleOrder(mineCancleOrderResultEntity);
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onException(String msg) {
        // Only the exception path hides the loading indicator; a success result goes straight to
        // the view.
        cancleOrderView.hideLoading();
    }
}
