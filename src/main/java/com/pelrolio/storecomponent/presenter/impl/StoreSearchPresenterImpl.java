/*
 * Runs a keyword search. getSearch shows loading and passes the keyword to an interactor. The
 * callbacks hide loading and then hand the result list to getSearchData, or the message to
 * showError. The interactor is built with this presenter as listener before the view, the same
 * order as in the list and type presenters.
 */
package com.pelrolio.storecomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.interactor.StoreSearchInteractor;
import com.pelrolio.storecomponent.interactor.impl.StoreSearchInteractorImpl;
import com.pelrolio.storecomponent.presenter.StoreSearchPresenter;
import com.pelrolio.storecomponent.view.StoreSearchListView;

import java.util.ArrayList;

public class StoreSearchPresenterImpl implements StoreSearchPresenter, BaseMultiLoadedListener<ArrayList<StoreCommodityEntity>> {
    private Context mContext = null;
    private StoreSearchListView searchListView = null;
    private StoreSearchInteractor storeSearchInteractor = null;


    public StoreSearchPresenterImpl(Context context, StoreSearchListView searchListView) {
        this.mContext = context;
        this.searchListView = searchListView;
        this.storeSearchInteractor = new StoreSearchInteractorImpl(mContext, this, this.searchListView);
    }

    @Override
    public void getSearch(String requestTag, String keyword) {
        // getResources().getString yields the same text as the Context.getString used by the other
        // presenters.
        searchListView.showLoading(mContext.getResources().getString(R.string.common_loading_message), false);
        // The keyword is not checked here; an empty or null keyword is passed on unchanged.
        storeSearchInteractor.getSearch(requestTag, keyword);
    }

    @Override
    public void onSuccess(int event_tag, ArrayList<StoreCommodityEntity> data) {
        searchListView.hideLoading();
        // event_tag is ignored; every success result goes to getSearchData.
        searchListView.getSearchData(data);
    }

    @Override
    public void onError(String msg) {
        searchListView.hideLoading();
        searchListView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        searchListView.hideLoading();
        searchListView.showError(msg);
    }
}
