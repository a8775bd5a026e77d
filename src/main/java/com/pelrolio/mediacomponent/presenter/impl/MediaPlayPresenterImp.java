/*
 * Presenter that requests media play data through its interactor and relays the returned entity or
 * error message to the play view. The constructor wires the interactor with this presenter as its
 * listener, and each callback hides the loading indicator before updating the view.
 */
package com.pelrolio.mediacomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaPlayEntity;
import com.pelrolio.mediacomponent.interactor.MediaPlayInteractor;
import com.pelrolio.mediacomponent.interactor.impl.MediaPlayInteractorImp;
import com.pelrolio.mediacomponent.presenter.MediaPlayPresenter;
import com.pelrolio.mediacomponent.view.MediaPlayView;

/**
 * 媒体播放实现类
 */
public class MediaPlayPresenterImp implements MediaPlayPresenter, BaseMultiLoadedListener<MediaPlayEntity> {
    private Context context;
    private MediaPlayView mediaPlayView;
    private MediaPlayInteractor mediaPlayInteractor;

    public MediaPlayPresenterImp(Context context, MediaPlayView mediaPlayView) {
        this.context = context;
        this.mediaPlayView = mediaPlayView;
        this.mediaPlayInteractor = new MediaPlayInteractorImp(context, mediaPlayView, this);
    }

    @Override
    public void getMediaData(String request, String courseType, String jsonParams) {
        mediaPlayView.showLoading(context.getString(R.string.common_loading_message), false);
        mediaPlayInteractor.getMediaPlayData(request, courseType, jsonParams);
    }

    @Override
    public void onSuccess(int event_tag, MediaPlayEntity data) {
        mediaPlayView.hideLoading();
        mediaPlayView.getMediaData(data);
    }

    @Override
    public void onError(String msg) {
        mediaPlayView.hideLoading();
        mediaPlayView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        mediaPlayView.hideLoading();
        mediaPlayView.showError(msg);
    }
}
