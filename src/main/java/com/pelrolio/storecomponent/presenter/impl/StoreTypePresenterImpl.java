/*
 * Loads types and web info for a product ID. getType shows loading and calls the interactor.
 * onSuccess splits the returned StoreTypeAndWebEntity, sending the type list to getView and the
 * web info to getWebTitle. Failures hide loading and go to showError.
 */
package com.pelrolio.storecomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.entity.StoreTypeAndWebEntity;
import com.pelrolio.storecomponent.interactor.StoreTypeInteractor;
import com.pelrolio.storecomponent.interactor.impl.StoreTypeInteractorImpl;
import com.pelrolio.storecomponent.presenter.StoreTypePresenter;
import com.pelrolio.storecomponent.view.StoreTypeView;

public class StoreTypePresenterImpl implements StoreTypePresenter, BaseMultiLoadedListener<StoreTypeAndWebEntity> {

    private Context mContext = null;
    private StoreTypeView storeTypeView = null;
    private StoreTypeInteractor storeTypeInteractor = null;

    public StoreTypePresenterImpl(Context context, StoreTypeView storeTypeView) {
        this.mContext = context;
        this.storeTypeView = storeTypeView;
        this.storeTypeInteractor = new StoreTypeInteractorImpl(mContext, this, this.storeTypeView);
    }


    @Override
    public void getType(String requestTag, String productID) {
        // true is passed as the second showLoading argument, as in the list and online presenters.
        storeTypeView.showLoading(mContext.getResources().getString(R.string.common_loading_message), true);
        storeTypeInteractor.getType(requestTag, productID);
    }

    @Override
    public void onSuccess(int event_tag, StoreTypeAndWebEntity data) {
        storeTypeView.hideLoading();
        // data must not be null here, since both getters are called on it; getView always runs
        // before getWebTitle.
        storeTypeView.getView(data.getStoreTypeEntities());
        storeTypeView.getWebTitle(data.getWebInfoEntity());
    }

    @Override
    public void onError(String msg) {
        storeTypeView.hideLoading();
        // Error and exception are handled identically through the view's showError.
        storeTypeView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        storeTypeView.hideLoading();
        storeTypeView.showError(msg);
    }
}
