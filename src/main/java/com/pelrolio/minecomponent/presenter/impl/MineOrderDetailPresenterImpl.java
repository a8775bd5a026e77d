/*
 * Loads one order's detail by tid and oid. The call path runs from the view to this presenter to
 * the interactor. The interactor reports back through this presenter's listener methods, which
 * hide loading and forward either the detail entity or the message to the view. Errors and
 * exceptions are handled the same way.
 */
package com.pelrolio.minecomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineOrderDetailEntity;
import com.pelrolio.minecomponent.interactor.MineOrderDetailInteractor;
import com.pelrolio.minecomponent.interactor.impl.MineOrderDetailInteractorImpl;
import com.pelrolio.minecomponent.presenter.MineOrderDetailPresenter;
import com.pelrolio.minecomponent.view.MineOrderDetailView;

public class MineOrderDetailPresenterImpl implements MineOrderDetailPresenter, BaseMultiLoadedListener<MineOrderDetailEntity> {
    private Context context;
    private MineOrderDetailView orderDetailView;
    private MineOrderDetailInteractor orderDetailInteractor;

    public MineOrderDetailPresenterImpl(Context context, MineOrderDetailView orderDetailView) {
        this.context = context;
        this.orderDetailView = orderDetailView;
        orderDetailInteractor = new MineOrderDetailInteractorImpl(context, orderDetailView, this);
    }


    @Override
    public void getOrderDetailInfos(String requestTag, String tid, String oid) {
        // The second argument is true here, while the prize presenters pass false.
        orderDetailView.showLoading(context.getString(R.string.common_loading_message), true);
        orderDetailInteractor.getOrderDetailInfos(requestTag, tid, oid);
    }

    @Override
    public void onSuccess(int event_tag, MineOrderDetailEntity orderDetailEntity) {
        // Loading is hidden before the result is shown, so the indicator does not stay over the
        // detail.
        orderDetailView.hideLoading();
        orderDetailView.getMineOrderDetail(orderDetailEntity);
    }

    @Override
    public void onError(String msg) {
        orderDetailView.hideLoading();
        orderDetailView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        orderDetailView.hideLoading();
        orderDetailView.showError(msg);
    }
}
