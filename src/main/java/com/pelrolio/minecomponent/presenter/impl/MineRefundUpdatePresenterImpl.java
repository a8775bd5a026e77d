/*
 * Changes an existing refund application, identified by applicationId, and reports the outcome to
 * a MineRefundView. refundUpdateCommodity shows the same inline loading message as the submit
 * presenter and forwards the id, reason code, picture, remark and total price to an interactor
 * that calls back into this presenter. Success hides loading and reports true to the view; errors
 * and exceptions hide loading and show a short toast.
 */
package com.pelrolio.minecomponent.presenter.impl;

import android.content.Context;
import android.widget.Toast;

import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.minecomponent.interactor.MineRefundUpdateInteractor;
import com.pelrolio.minecomponent.interactor.impl.MineRefundUpdateInteractorImpl;
import com.pelrolio.minecomponent.presenter.MineRefundUpdatePresenter;
import com.pelrolio.minecomponent.view.MineRefundView;

/**
 * 修改退货申请
 *
 */

public class MineRefundUpdatePresenterImpl implements MineRefundUpdatePresenter, BaseMultiLoadedListener<BaseResultEntity> {

    private Context context;
    private MineRefundView refundView;
    private MineRefundUpdateInteractor refundUpdateInteractor;
    public MineRefundUpdatePresenterImpl(Context context, MineRefundView refundView) {
        this.context = context;
        this.refundView = refundView;
        refundUpdateInteractor = new MineRefundUpdateInteractorImpl(context, refundView, this);
    }

    @Override
    public void refundUpdateCommodity(String requestTag, String applicationId , String tfyy, String pic, String remark,float totalPrice) {
        refundView.showLoading("\u6b63\u5728\u9000\u6b3e...", false);
        refundUpdateInteractor. refundUpdateCommodity(requestTag,  applicationId, tfyy, pic, remark, totalPrice);
    }
    @Override
    public void onSuccess(int event_tag, BaseResultEntity entity) {
        refundView.hideLoading();
        // event_tag and the entity are ignored, so a successful update looks the same to the view
        // as a submit or a cancel.
        refundView.getRefundResult(true);
    }

    @Override
    public void onError(String meg) {
        refundView.hideLoading();
        // The message is shown as given; if it is empty the toast appears with no text.
        Toast.makeText(context, meg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onException(String meg) {
        refundView.hideLoading();
        Toast.makeText(context, meg, Toast.LENGTH_SHORT).show();
    }

}
