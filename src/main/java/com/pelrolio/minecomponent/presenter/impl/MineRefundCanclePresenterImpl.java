/*
 * Cancels a refund application and reports the outcome to a MineRefundView. The constructor builds
 * the interactor with this presenter as its listener. cancleRefund shows a loading message and
 * hands the request tag and application id to that interactor. One of onSuccess, onError or
 * onException later hides the loading state. Success reports true to the view, while both failure
 * paths only show the message in a short toast and never report false.
 */
package com.pelrolio.minecomponent.presenter.impl;

import android.content.Context;
import android.widget.Toast;

import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.interactor.MineRefundCancleInteractor;
import com.pelrolio.minecomponent.interactor.impl.MineRefundCancleInteractorImpl;
import com.pelrolio.minecomponent.presenter.MineRefundCanclePresenter;
import com.pelrolio.minecomponent.view.MineRefundView;

/**
 * 申请退款的取消实现接口
 */

public class MineRefundCanclePresenterImpl implements MineRefundCanclePresenter, BaseMultiLoadedListener<BaseResultEntity> {

    private Context context;
    private MineRefundView mineRefundView;
    private MineRefundCancleInteractor refundCancleInteractor;

    public MineRefundCanclePresenterImpl(Context context, MineRefundView mineRefundView) {
        this.context = context;
        this.mineRefundView = mineRefundView;
        // The interactor gets the view as well as this presenter, but its results come back
        // through the three listener callbacks below.
        refundCancleInteractor = new MineRefundCancleInteractorImpl(context, mineRefundView, this);
    }

    @Override
    public void cancleRefund(String requestTag, int applicationId) {
        // The loading state is shown before the request starts, so each later callback has a state
        // to hide; the second argument is false here.
        mineRefundView.showLoading(context.getString(R.string.common_loading_message), false);
        refundCancleInteractor.refundCancle(requestTag,applicationId);
    }

    @Override
    public void onSuccess(int event_tag, BaseResultEntity entity) {
        mineRefundView.hideLoading();
        // event_tag and the returned entity are not read; any success counts as a completed
        // cancellation.
        mineRefundView.getRefundResult(true);
    }

    @Override
    public void onError(String meg) {
        mineRefundView.hideLoading();
        Toast.makeText(context, meg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onException(String meg) {
        mineRefundView.hideLoading();
        Toast.makeText(context, meg, Toast.LENGTH_SHORT).show();
    }
}
