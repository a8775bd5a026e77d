/*
 * Presenter for the cart verification step. A request shows a loading indicator, stores the cart's
 * quantity map and hands both the tag and the map to an interactor built in the constructor with
 * this presenter as its listener. On success the view receives the verified data together with the
 * stored map. Both failure callbacks hide loading, pass the message to the view and also show it
 * as a short toast.
 */
package com.pelrolio.storecomponent.presenter.impl;

import android.content.Context;
import android.util.SparseArray;
import android.widget.Toast;

import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.entity.StoreCommoditySpecialOffersEntity;
import com.pelrolio.storecomponent.interactor.StoreVerifyCartInteractor;
import com.pelrolio.storecomponent.interactor.impl.StoreVerifyCartInteractorImpl;
import com.pelrolio.storecomponent.presenter.StoreVerifyCartPresenter;
import com.pelrolio.storecomponent.view.StoreVerifyCartView;

/**
 * 购物车---验证商品
 */
public class StoreVerifyCartPresenterImpl implements StoreVerifyCartPresenter, BaseMultiLoadedListener<StoreCommoditySpecialOffersEntity> {

    private Context context;
    private StoreVerifyCartView verifyCartView;
    private StoreVerifyCartInteractor verifyCartInteractor;
    /**
     * Written by getRefreshCommodity and read by onSuccess; it holds only the map from the most
     * recent request, so any reply is paired with whichever map was stored last.
     */
    private SparseArray<StoreCommodityEntity> quantityMap;
    public StoreVerifyCartPresenterImpl(Context context, StoreVerifyCartView verifyCartView) {
        this.context = context;
        this.verifyCartView = verifyCartView;
        verifyCartInteractor = new StoreVerifyCartInteractorImpl(context, verifyCartView, this);
    }

    @Override
    public void getRefreshCommodity(String requestTag, SparseArray<StoreCommodityEntity> quantityMap) {
        verifyCartView.showLoading(context.getString(R.string.common_loading_message), true);
        // Stored before the interactor call, so the map is already in place when onSuccess reads
        // it.
        this.quantityMap = quantityMap;
        verifyCartInteractor.getRefreshCommodity(requestTag, quantityMap);
    }

    @Override
    public void onSuccess(int event_tag, StoreCommoditySpecialOffersEntity data) {
        verifyCartView.hideLoading();
        verifyCartView.getCommodityOfVerified(data, quantityMap);
    }

    @Override
    public void onError(String msg) {
        verifyCartView.hideLoading();
        verifyCartView.showError(msg);
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Handled exactly like onError: hide loading, report to the view, then toast.
     */
    @Override
    public void onException(String msg) {
        verifyCartView.hideLoading();
        verifyCartView.showError(msg);
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
