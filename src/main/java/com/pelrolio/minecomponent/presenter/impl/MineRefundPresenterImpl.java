/*
 * Submits a refund application for an order item and reports the outcome to a MineRefundView.
 * refundCommodity shows a fixed loading message written inline rather than read from resources. It
 * then forwards the request tag, the string fields, the quantity, the money and the postage to the
 * interactor, which the constructor creates with this presenter as its listener. The callbacks
 * hide the loading state; success sends true to the view, and failures show the message in a short
 * toast.
 */
package com.pelrolio.minecomponent.presenter.impl;

import android.content.Context;
import android.widget.Toast;

import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.minecomponent.interactor.MineRefundInteractor;
import com.pelrolio.minecomponent.interactor.impl.MineRefundInteractorImpl;
import com.pelrolio.minecomponent.presenter.MineRefundPresenter;
import com.pelrolio.minecomponent.view.MineRefundView;

/**
 * 申请退款的实现接口
 */

public class MineRefundPresenterImpl implements MineRefundPresenter, BaseMultiLoadedListener<BaseResultEntity> {

    private Context context;
    private MineRefundView refundView;
    private MineRefundInteractor refundInteractor;
    public MineRefundPresenterImpl(Context context, MineRefundView refundView) {
        this.context = context;
        this.refundView = refundView;
        refundInteractor = new MineRefundInteractorImpl(context, refundView, this);
    }

    @Override
    public void refundCommodity(String requestTag, String tid, String oid, String prodId, String type, String result, String pic, String remark, int num, float money, float postage) {
        refundView.showLoading("\u6b63\u5728\u9000\u6b3e...", false);
        refundInteractor.refundCommodity(requestTag, tid, oid, prodId, type, result, pic, remark, num, money, postage);
    }
    @Override
    public void onSuccess(int event_tag, BaseResultEntity entity) {
        refundView.hideLoading();
        // The same getRefundResult(true) call is used by the cancel and update presenters, so the
        // callback itself does not say which action succeeded.
        refundView.getRefundResult(true);
    }

    @Override
    public void onError(String meg) {
        refundView.hideLoading();
        // A failure leaves the view's refund result untouched; only the toast informs the user.
        Toast.makeText(context, meg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onException(String meg) {
        refundView.hideLoading();
        Toast.makeText(context, meg, Toast.LENGTH_SHORT).show();
    }

}
