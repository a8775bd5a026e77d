/*
 * Fetches a list of StoreTypeEntity for an integer type. getOnlineType shows loading and delegates
 * to an interactor built with the view and with this presenter as its listener. The callbacks hide
 * loading and then deliver the list to the view's getOnlineType, or the message to showError.
 */
package com.pelrolio.storecomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.entity.StoreTypeEntity;
import com.pelrolio.storecomponent.interactor.StoreOnlineInteractor;
import com.pelrolio.storecomponent.interactor.impl.StoreOnlineInteractorImpl;
import com.pelrolio.storecomponent.presenter.StoreOnlinePresenter;
import com.pelrolio.storecomponent.view.StoreOnlineView;

import java.util.ArrayList;

public class StoreOnlinePresenterImpl implements StoreOnlinePresenter, BaseMultiLoadedListener<ArrayList<StoreTypeEntity>> {

    private Context context;
    private StoreOnlineView storeOnlineView;
    private StoreOnlineInteractor storeOnlineInteractor;

    public StoreOnlinePresenterImpl(Context context, StoreOnlineView storeOnlineView) {
        this.context = context;
        this.storeOnlineView = storeOnlineView;
        storeOnlineInteractor = new StoreOnlineInteractorImpl(context, this.storeOnlineView, this);
    }

    @Override
    public void getOnlineType(String requestTag, int type) {
        // Passes true as the second showLoading argument, as the list and type presenters also do.
        storeOnlineView.showLoading(context.getString(R.string.common_loading_message), true);
        storeOnlineInteractor.getOnlineType(requestTag, type);
    }

    @Override
    public void onSuccess(int event_tag, ArrayList<StoreTypeEntity> data) {
        storeOnlineView.hideLoading();
        // event_tag is ignored, and the list reaches the view as received, empty lists included.
        storeOnlineView.getOnlineType(data);
    }

    @Override
    public void onError(String msg) {
        storeOnlineView.hideLoading();
        // Error and exception take the same path: hide loading, then showError.
        storeOnlineView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        storeOnlineView.hideLoading();
        storeOnlineView.showError(msg);
    }
}
