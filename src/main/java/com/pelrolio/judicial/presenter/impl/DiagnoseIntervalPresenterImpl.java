/*
 * Drives a diagnose-interval screen: a request shows a loading message and hands off to an
 * interactor, which reports back through this object's listener methods. Success passes the
 * DiagnoseEntity to the view, and errors and exceptions both show the message text. Each outcome
 * hides the loading indicator before it updates the view.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.DiagnoseEntity;
import com.pelrolio.judicial.interactor.DiagnoseIntervalInteractor;
import com.pelrolio.judicial.interactor.impl.DiagnoseIntervalInteractorImpl;
import com.pelrolio.judicial.presenter.DiagnoseIntervalPresenter;
import com.pelrolio.judicial.view.DiagnoseIntervalView;

/**
 * DiagnoseIntervalPresenter Implements
 */
public class DiagnoseIntervalPresenterImpl implements DiagnoseIntervalPresenter,
        BaseMultiLoadedListener<DiagnoseEntity> {

    private Context context;
    private DiagnoseIntervalView diagnoseIntervalView;
    private DiagnoseIntervalInteractor diagnoseIntervalInteractor;
    /**
     * Constructor.
     *
     * @param context        require Context.
     * @param diagnoseIntervalView require DiagnoseIntervalView
     */
    public DiagnoseIntervalPresenterImpl(Context context, DiagnoseIntervalView diagnoseIntervalView) {
        this.context = context;
        this.diagnoseIntervalView = diagnoseIntervalView;
        // Passing this as the listener routes the interactor's results into onSuccess, onError and
        // onException. The interactor also receives the view.
        diagnoseIntervalInteractor = new DiagnoseIntervalInteractorImpl(context, diagnoseIntervalView, this);
    }

    @Override
    public void getDiagnoseInterval(String requestTag) {
        // Loading is shown on every request, before the interactor is called, so each callback
        // below must hide it.
        diagnoseIntervalView.showLoading(context.getString(R.string.common_loading_message), false);
        diagnoseIntervalInteractor.getDiagnoseInterval(requestTag);
    }

    @Override
    public void onSuccess(int tag, DiagnoseEntity entity) {
        diagnoseIntervalView.hideLoading();
        diagnoseIntervalView.getDiagnoseInterval(entity);
    }

    @Override
    public void onError(String error) {
        diagnoseIntervalView.hideLoading();
        diagnoseIntervalView.showError(error);
    }

    @Override
    public void onException(String error) {
        diagnoseIntervalView.hideLoading();
        diagnoseIntervalView.showError(error);
    }

}
