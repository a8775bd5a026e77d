/*
 * Handles the order screen's postage and address lookup. getOrderInfo shows loading and sends the
 * postage request entity to an interactor. The callbacks hide loading and then give the view
 * either a StorePostageAndAddressesEntity or an error message. The interactor is built in the
 * constructor with the view and with this presenter as its listener.
 */
package com.pelrolio.storecomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.entity.StorePostageAndAddressesEntity;
import com.pelrolio.storecomponent.entity.StoreRequestGetPostageEntity;
import com.pelrolio.storecomponent.interactor.StoreCommodityListCouponInteractor;
import com.pelrolio.storecomponent.interactor.impl.StoreCommodityListCouponInteractorImpl;
import com.pelrolio.storecomponent.presenter.StoreCommodityListCouponPresenter;
import com.pelrolio.storecomponent.view.StoreCommodityOrderView;

public class StoreCommodityListCouponPresenterImpl implements StoreCommodityListCouponPresenter, BaseMultiLoadedListener<StorePostageAndAddressesEntity> {
    private Context context = null;
    private StoreCommodityOrderView storeCommodityOrderView = null;
    private StoreCommodityListCouponInteractor commodityListCouponInteractor = null;

    public StoreCommodityListCouponPresenterImpl(Context context, StoreCommodityOrderView storeCommodityOrderView) {
        this.context = context;
        this.storeCommodityOrderView = storeCommodityOrderView;
        commodityListCouponInteractor = new StoreCommodityListCouponInteractorImpl(context, this.storeCommodityOrderView, this);
    }


    @Override
    public void getOrderInfo(String requestTag, boolean isShow, StoreRequestGetPostageEntity storeRequestGetPostageEntity) {
        // Here the caller chooses the second showLoading argument through isShow, where the other
        // presenters fix it.
        storeCommodityOrderView.showLoading(context.getString(R.string.common_loading_message), isShow);
        // isShow is used only for the loading call; the interactor receives just the tag and the
        // request entity.
        commodityListCouponInteractor.getOrderInfo(requestTag, storeRequestGetPostageEntity);
    }


    @Override
    public void onSuccess(int event_tag, StorePostageAndAddressesEntity data) {
        storeCommodityOrderView.hideLoading();
        storeCommodityOrderView.getPostageAndAddresses(data);

    }

    @Override
    public void onError(String msg) {
        storeCommodityOrderView.hideLoading();
        // Error and exception both go to the view's showError, so the view decides how a failure
        // is shown.
        storeCommodityOrderView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        storeCommodityOrderView.hideLoading();
        storeCommodityOrderView.showError(msg);
    }
}
