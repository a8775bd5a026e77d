/*
 * Fetches the details of a refund and passes them to a MineRefundInfoView. The constructor wires
 * an interactor with this presenter as its listener. refundInfo shows a loading message with the
 * flag set to true, unlike the other refund presenters, and forwards the order ids and refund flag
 * unchanged. The callbacks hide the loading state and then either deliver the MineRefundInfoEntity
 * or send the error text to the view's showError instead of a toast.
 */
package com.pelrolio.minecomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineRefundInfoEntity;
import com.pelrolio.minecomponent.interactor.MineRefundInfoInteractor;
import com.pelrolio.minecomponent.interactor.impl.MineRefundInfoInteractorImpl;
import com.pelrolio.minecomponent.presenter.MineRefundInfoPresenter;
import com.pelrolio.minecomponent.view.MineRefundInfoView;

/**
 * 申请退款的查询实体接口
 */

public class MineRefundInfoPresenterImpl implements MineRefundInfoPresenter, BaseMultiLoadedListener<MineRefundInfoEntity> {

    private Context context;
    private MineRefundInfoView refundInfoView;
    private MineRefundInfoInteractor refundInfoInteractor;

    public MineRefundInfoPresenterImpl(Context context, MineRefundInfoView refundInfoView) {
        this.context = context;
        this.refundInfoView = refundInfoView;
        refundInfoInteractor = new MineRefundInfoInteractorImpl(context, refundInfoView, this);
    }

    @Override
    public void refundInfo(String requestTag, String tid,String oid,int refundFlag) {
        refundInfoView.showLoading(context.getString(R.string.common_loading_message), true);
        refundInfoInteractor.refundInfo(requestTag, tid,oid,refundFlag);
    }

    @Override
    public void onSuccess(int event_tag, MineRefundInfoEntity entity) {
        refundInfoView.hideLoading();
        // The entity is passed to the view as received, whatever event_tag the interactor reports.
        refundInfoView.getRefundInfo(entity);
    }

    @Override
    public void onError(String meg) {
        refundInfoView.hideLoading();
        // onError and onException are handled the same way, so the view cannot tell the two
        // failure kinds apart.
        refundInfoView.showError(meg);
    }

    @Override
    public void onException(String meg) {
        refundInfoView.hideLoading();
        refundInfoView.showError(meg);
    }
}
