/*
 * Loads the combined teacher-list and web data for a tag, showing loading for the request and
 * hiding it on every outcome. The presenter hands itself to the interactor as listener. A success
 * goes to the view's getPreparationsInfo, and an error or exception message goes to showError.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.entity.TeacherListAndWebEntity;
import com.pelrolio.judicial.interactor.SelectTeacherInteractor;
import com.pelrolio.judicial.interactor.impl.SelectTeacherInteractorImpl;
import com.pelrolio.judicial.presenter.SelectTeacherPresenter;
import com.pelrolio.judicial.view.SelectTeacherView;

public class SelectTeacherPresenterImpl implements SelectTeacherPresenter, BaseMultiLoadedListener<TeacherListAndWebEntity> {

    private Context context;
    private SelectTeacherView preparationsView;
    private SelectTeacherInteractor preparationsInteractor;

    public SelectTeacherPresenterImpl(Context context, SelectTeacherView preparationsView) {
        this.context = context;
        this.preparationsView = preparationsView;
        this.preparationsInteractor = new SelectTeacherInteractorImpl(context, preparationsView, this);
    }

    @Override
    public void getData(String tag) {
        // Loading is shown with an empty message before the request is made, so the callbacks
        // always hide a loading that is already showing.
        preparationsView.showLoading("", true);
        preparationsInteractor.getData(tag);
    }

    @Override
    public void onSuccess(int event_tag, TeacherListAndWebEntity data) {
        // The event tag is not checked.
        preparationsView.hideLoading();
        preparationsView.getPreparationsInfo(data);
    }

    @Override
    public void onError(String msg) {
        preparationsView.hideLoading();
        preparationsView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        preparationsView.hideLoading();
        preparationsView.showError(msg);
    }
}
