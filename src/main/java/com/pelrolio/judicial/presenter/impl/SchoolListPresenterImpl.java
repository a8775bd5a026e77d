/*
 * Fetches a page of schools filtered by province id, property and school name and hands the result
 * to the view. The showLoading argument of each request is kept in a field, and the callbacks read
 * it to decide whether to hide the loading and whether to show an error. On every outcome the
 * view's cancleRefreshLoadmore is called.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.entity.SchoolListEntity;
import com.pelrolio.judicial.interactor.SchoolListInteractor;
import com.pelrolio.judicial.interactor.impl.SchoolListInteractorImpl;
import com.pelrolio.judicial.presenter.SchoolListPresenter;
import com.pelrolio.judicial.view.SchoolListView;

public class SchoolListPresenterImpl implements SchoolListPresenter, BaseMultiLoadedListener<SchoolListEntity> {

    private Context context;
    private SchoolListView schoolListView;
    private SchoolListInteractor schoolListInteractor;
    /**
     * Overwritten on each request, so the callbacks read the value from the most recent one.
     */
    private boolean flag;//是否开启了加载

    public SchoolListPresenterImpl(Context context, SchoolListView schoolListView) {
        this.context = context;
        this.schoolListView = schoolListView;
        this.schoolListInteractor = new SchoolListInteractorImpl(context, schoolListView, this);
    }


    @Override
    public void getSchoolList(String tag, boolean showLoading, String provinceId, String property, int pageNum, String shhoolName) {
        // Stored before the request so it is set by the time a callback reads it.
        flag = showLoading;
        if (showLoading) {
            schoolListView.showLoading("", true);
        }
        schoolListInteractor.getSchoolList(tag, provinceId, property, pageNum, shhoolName);
    }

    @Override
    public void onSuccess(int event_tag, SchoolListEntity data) {
        if (flag) {
            schoolListView.hideLoading();
        }
        schoolListView.getSchoolList(data);
        // This runs on success, error and exception alike, whatever flag holds.
        schoolListView.cancleRefreshLoadmore();
    }

    @Override
    public void onError(String msg) {
        // When no loading was shown, the error message is not shown either, and only
        // cancleRefreshLoadmore runs.
        if (flag) {
            schoolListView.hideLoading();
            schoolListView.showError(msg);
        }
        schoolListView.cancleRefreshLoadmore();
    }

    @Override
    public void onException(String msg) {
        if (flag) {
            schoolListView.hideLoading();
            schoolListView.showError(msg);
        }
        schoolListView.cancleRefreshLoadmore();
    }
}
