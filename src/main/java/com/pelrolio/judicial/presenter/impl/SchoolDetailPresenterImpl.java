/*
 * Requests one school's details by id and passes the returned entity to the view's getSchoolRegion
 * method. The presenter registers itself as the interactor's listener, so the result arrives
 * through the callbacks below, and each of them ends the loading state.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.entity.SchoolDetailsEntity;
import com.pelrolio.judicial.interactor.SchoolDetailInteractor;
import com.pelrolio.judicial.interactor.impl.SchoolDetailInteractorImpl;
import com.pelrolio.judicial.presenter.SchoolDetailPresenter;
import com.pelrolio.judicial.view.SchoolDetailView;

public class SchoolDetailPresenterImpl implements SchoolDetailPresenter, BaseMultiLoadedListener<SchoolDetailsEntity> {

    private Context context;
    private SchoolDetailView schoolDetailView;
    private SchoolDetailInteractor schoolDetailInteractor;

    public SchoolDetailPresenterImpl(Context context, SchoolDetailView schoolDetailView) {
        this.context = context;
        this.schoolDetailView = schoolDetailView;
        this.schoolDetailInteractor = new SchoolDetailInteractorImpl(context, schoolDetailView, this);
    }

    @Override
    public void getSchoolDetail(String tag, String schoolId) {
        // The request is started first and showLoading follows it, with an empty message string.
        schoolDetailInteractor.getSchoolDetail(tag, schoolId);
        schoolDetailView.showLoading("", true);
    }

    @Override
    public void onSuccess(int event_tag, SchoolDetailsEntity data) {
        // On success the data reaches the view before hideLoading, while the error paths hide
        // loading first and then show the message.
        schoolDetailView.getSchoolRegion(data);
        schoolDetailView.hideLoading();
    }

    @Override
    public void onError(String msg) {
        schoolDetailView.hideLoading();
        schoolDetailView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        schoolDetailView.hideLoading();
        schoolDetailView.showError(msg);
    }
}
