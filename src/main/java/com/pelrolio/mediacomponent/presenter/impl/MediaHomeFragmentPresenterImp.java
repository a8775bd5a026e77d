/*
 * Presenter for the media home fragment: it asks its interactor for the home data and relays the
 * result or error to the view. The interactor is built with this presenter as its listener, so
 * replies arrive through the three callbacks. Each callback hides the loading indicator before
 * touching the view, and onSuccess ignores its event tag.
 */
package com.pelrolio.mediacomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaHomeFragmentEntity;
import com.pelrolio.mediacomponent.interactor.MediaHomefragmentInteractor;
import com.pelrolio.mediacomponent.interactor.impl.MediaHomeFragmentInteractorImp;
import com.pelrolio.mediacomponent.presenter.MediaHomeFragmentPresenter;
import com.pelrolio.mediacomponent.view.MediaHomeFragmentView;

/**
 * 获取主页的数据
 */
public class MediaHomeFragmentPresenterImp implements MediaHomeFragmentPresenter, BaseMultiLoadedListener<MediaHomeFragmentEntity> {
    private Context context;
    private MediaHomeFragmentView mediaHomeFragmentView;
    private MediaHomefragmentInteractor mediaHomefragmentInteractor;

    public MediaHomeFragmentPresenterImp(Context context, MediaHomeFragmentView mediaHomeFragmentView) {
        this.context = context;
        this.mediaHomeFragmentView = mediaHomeFragmentView;
        this.mediaHomefragmentInteractor = new MediaHomeFragmentInteractorImp(context, mediaHomeFragmentView, this);
    }

    @Override
    public void getMediaHomeFragmentData(String requestTag, String year, String jsonParams) {
        mediaHomeFragmentView.showLoading(context.getString(R.string.common_loading_message), false);
        mediaHomefragmentInteractor.getMediaHomeFragmentData(requestTag, year, jsonParams);
    }

    @Override
    public void onSuccess(int event_tag, MediaHomeFragmentEntity data) {
        mediaHomeFragmentView.hideLoading();
        mediaHomeFragmentView.getMediaHomeFragmentData(data);
    }

    @Override
    public void onError(String msg) {
        mediaHomeFragmentView.hideLoading();
        mediaHomeFragmentView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        mediaHomeFragmentView.hideLoading();
        mediaHomeFragmentView.showError(msg);
    }
}
