/*
 * Loads one commodity's details. getStoreDetails shows loading and passes teacherId and from to an
 * interactor. The callbacks hide loading, then hand the StoreCommodityEntity to the view or show
 * the failure message as a short toast. The interactor is created in the constructor with the view
 * and with this presenter as its listener.
 */
package com.pelrolio.storecomponent.presenter.impl;

import android.content.Context;
import android.widget.Toast;

import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.interactor.StoreDetailsInteractor;
import com.pelrolio.storecomponent.interactor.impl.StoreDetailsInteractorImpl;
import com.pelrolio.storecomponent.presenter.StoreDetailsPresenter;
import com.pelrolio.storecomponent.view.StoreDetailsView;

public class StoreDetailsPresenterImpl implements StoreDetailsPresenter, BaseMultiLoadedListener<StoreCommodityEntity> {
    private Context context;
    private StoreDetailsView storeDetailsView;
    private StoreDetailsInteractor storeDetailsInteractor;

    public StoreDetailsPresenterImpl(Context context, StoreDetailsView storeDetailsView) {
        this.context = context;
        this.storeDetailsView = storeDetailsView;
        storeDetailsInteractor = new StoreDetailsInteractorImpl(context, this.storeDetailsView, this);
    }

    @Override
    public void getStoreDetails(String requestTag, String teacherId, String from) {
        // The second showLoading argument is fixed at false here, while the list, online and type
        // presenters pass true.
        storeDetailsView.showLoading(context.getString(R.string.common_loading_message), false);
        storeDetailsInteractor.getStoreDetails(requestTag, teacherId, from);
    }

    @Override
    public void onSuccess(int event_tag, StoreCommodityEntity data) {
        storeDetailsView.hideLoading();
        // event_tag is not checked; any success is delivered to the view as details.
        storeDetailsView.getStoreDetails(data);
    }

    @Override
    public void onError(String msg) {
        storeDetailsView.hideLoading();
        // Failures bypass the view and are shown as a short toast on the stored context;
        // exceptions take the same path.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onException(String msg) {
        storeDetailsView.hideLoading();
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

}
