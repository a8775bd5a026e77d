/*
 * Presenter for the teacher list. getTeacherList puts up a loading indicator and forwards the
 * request tag to an interactor, which answers through the BaseMultiLoadedListener callbacks
 * implemented here. On success the entity goes to the view's getTeacherList; onError and
 * onException both show the message text, and all three callbacks hide the loading indicator
 * before touching the view.
 */
package com.pelrolio.mediacomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaTeacherListEntity;
import com.pelrolio.mediacomponent.interactor.MediaTeacherListInteractor;
import com.pelrolio.mediacomponent.interactor.impl.MediaTeacherListInteractorImpl;
import com.pelrolio.mediacomponent.presenter.MediaTeacherListPresenter;
import com.pelrolio.mediacomponent.view.MediaTeacherListView;

/**
 * Presenter
 */
public class MediaTeacherListPresenterImpl implements MediaTeacherListPresenter, BaseMultiLoadedListener<MediaTeacherListEntity> {
    private MediaTeacherListView view;
    private MediaTeacherListInteractor interactor;
    private Context mContext;

    public MediaTeacherListPresenterImpl(Context mContext, MediaTeacherListView mediaListView) {
        this.mContext = mContext;
        view=mediaListView;
        // Passing this as the listener routes the interactor's answers into the three callbacks
        // below.
        interactor=new MediaTeacherListInteractorImpl(mContext,this);
    }

    @Override
    public void getTeacherList(String tag) {

        view.showLoading(mContext.getString(R.string.common_loading_message), true);
        interactor.getTeacherList(tag);
    }

    @Override
    public void onSuccess(int event_tag, MediaTeacherListEntity data) {
        view.hideLoading();
        view.getTeacherList(data);
    }

    @Override
    public void onError(String data) {
        view.hideLoading();
        view.showError(data);
    }

    @Override
    public void onException(String msg) {
        view.hideLoading();
        view.showError(msg);
    }
}
