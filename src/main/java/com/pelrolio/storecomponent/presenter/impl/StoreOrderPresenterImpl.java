/*
 * Submits an order. getOrder shows loading and sends the StoreRequestGetPostageEntity to an
 * interactor. The callbacks hide loading, then pass the returned StoreOrderEntity to the view or
 * show the failure text as a short toast. The postage lookup in
 * StoreCommodityListCouponPresenterImpl sends the same request entity type.
 */
package com.pelrolio.storecomponent.presenter.impl;

import android.content.Context;
import android.widget.Toast;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.entity.StoreOrderEntity;
import com.pelrolio.storecomponent.entity.StoreRequestGetPostageEntity;
import com.pelrolio.storecomponent.interactor.StoreOrderInteractor;
import com.pelrolio.storecomponent.interactor.impl.StoreOrderInteractorImpl;
import com.pelrolio.storecomponent.presenter.StoreOrderPresenter;
import com.pelrolio.storecomponent.view.StoreOrderView;

public class StoreOrderPresenterImpl implements StoreOrderPresenter, BaseMultiLoadedListener<StoreOrderEntity> {
    private Context context;
    private StoreOrderView orderView;
    private StoreOrderInteractor storeOrderInteractor;

    public StoreOrderPresenterImpl(Context context, StoreOrderView orderView) {
        this.context = context;
        this.orderView = orderView;
        storeOrderInteractor = new StoreOrderInteractorImpl(context, this.orderView, this);
    }


    @Override
    public void getOrder(String requestTag, StoreRequestGetPostageEntity requestCommodityListEntity) {
        orderView.showLoading(context.getString(R.string.common_loading_message), false);
        storeOrderInteractor.getOrder(requestTag, requestCommodityListEntity);
    }


    @Override
    public void onSuccess(int event_tag, StoreOrderEntity data) {
        orderView.hideLoading();
        // event_tag is ignored; each success goes to the view's getOrder.
        orderView.getOrder(data);
    }

    @Override
    public void onError(String msg) {
        orderView.hideLoading();
        // Failures are toasted here, whereas the postage lookup reports them through the view's
        // showError.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onException(String msg) {
        orderView.hideLoading();
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
