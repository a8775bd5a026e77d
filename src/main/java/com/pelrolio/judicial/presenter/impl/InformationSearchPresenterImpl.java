/*
 * Runs a keyword search over action-info entries and hands the whole result list to the search
 * view. Each search shows a loading message taken from string resources and then asks the
 * interactor, which reports back to this presenter as its listener. Every callback hides that
 * loading before it shows the data or the error.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.app.entity.actioninfo.ActionInfoEntity;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.interactor.InformationSearchInteractor;
import com.pelrolio.judicial.interactor.impl.InformationSearchInteractorImpl;
import com.pelrolio.judicial.model.InformationModel;
import com.pelrolio.judicial.presenter.InformationSearchPresenter;
import com.pelrolio.judicial.view.InformationSearchView;

import java.util.List;

public class InformationSearchPresenterImpl implements InformationSearchPresenter, BaseMultiLoadedListener<List<ActionInfoEntity>> {

    private Context context;
    private InformationSearchView searchView;
    private InformationSearchInteractor searchInteractor;

    public InformationSearchPresenterImpl(Context context, InformationModel infoModel, InformationSearchView searchView) {
        this.context = context;
        this.searchView = searchView;
        this.searchInteractor = new InformationSearchInteractorImpl(context, infoModel, searchView, this);
    }

    @Override
    public void getSearchInfos( String tag, String keyword, int pageNum) {
        // Loading is shown before the request, so the hideLoading in a callback always comes after
        // it.
        searchView.showLoading(context.getString(R.string.common_loading_message),false);
        searchInteractor.getSearchInfos(tag, keyword, pageNum);
    }

    @Override
    public void onSuccess(int event_tag, List<ActionInfoEntity> data) {
        // The event tag is ignored, and every success goes to the same view method.
        searchView.hideLoading();
        searchView.getSearchInfos(data);
    }

    @Override
    public void onError(String data) {
        searchView.hideLoading();
        searchView.showError(data);
    }

    @Override
    public void onException(String msg) {
        searchView.hideLoading();
        searchView.showError(msg);
    }
}
