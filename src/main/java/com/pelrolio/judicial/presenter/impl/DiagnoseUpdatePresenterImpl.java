/*
 * Submits a diagnose update for a view: the request shows a submitting message, an interactor
 * sends the entity, and its callbacks come back here. The result goes to the view as a
 * BaseResultEntity. Errors and exceptions both surface as a shown message after loading is hidden.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.entity.RequestDiagnoseUpdateEntity;
import com.pelrolio.judicial.interactor.DiagnoseUpdateInteractor;
import com.pelrolio.judicial.interactor.impl.DiagnoseUpdateInteractorImpl;
import com.pelrolio.judicial.presenter.DiagnoseUpdatePresenter;
import com.pelrolio.judicial.view.DiagnoseUpdateView;

/**
 * DiagnoseUpdatePresenter Implements
 */
public class DiagnoseUpdatePresenterImpl implements DiagnoseUpdatePresenter,
        BaseMultiLoadedListener<BaseResultEntity> {

    private Context context;
    private DiagnoseUpdateView updateView;
    private DiagnoseUpdateInteractor updateInteractor;
    /**
     * Constructor.
     *
     * @param context        require Context.
     * @param updateView require DiagnoseUpdateView
     */
    public DiagnoseUpdatePresenterImpl(Context context, DiagnoseUpdateView updateView) {
        this.context = context;
        this.updateView = updateView;
        // This presenter is the interactor's listener, so the callbacks below receive its outcome.
        updateInteractor = new DiagnoseUpdateInteractorImpl(context, updateView, this);
    }

    @Override
    public void updateDiagnose(String requestTag, RequestDiagnoseUpdateEntity requestDiagnoseUpdateEntity) {
        // Uses a literal message instead of a string resource, unlike the loading text in the
        // other presenters.
        updateView.showLoading("正在提交...", false);
        updateInteractor.updateDiagnose(requestTag, requestDiagnoseUpdateEntity);
    }

    @Override
    public void onSuccess(int tag, BaseResultEntity entity) {
        updateView.hideLoading();
        // The result is passed on to the view without being inspected here.
        updateView.getUpdata(entity);
    }

    @Override
    public void onError(String error) {
        updateView.hideLoading();
        updateView.showError(error);
    }

    @Override
    public void onException(String error) {
        updateView.hideLoading();
        updateView.showError(error);
    }

}
