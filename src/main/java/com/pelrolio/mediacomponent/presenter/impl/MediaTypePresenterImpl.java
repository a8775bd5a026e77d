/*
 * Fetches media list types for a type screen. getMediaType shows a loading message and asks
 * MediaTypeInteractorImpl to load data for the given tag. The interactor answers through this
 * presenter's callbacks, and each callback hides loading before passing on the entity or the error
 * message.
 */
package com.pelrolio.mediacomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaListTypeEntity;
import com.pelrolio.mediacomponent.interactor.MediaTypeInteractor;
import com.pelrolio.mediacomponent.interactor.impl.MediaTypeInteractorImpl;
import com.pelrolio.mediacomponent.presenter.MediaTypePresenter;
import com.pelrolio.mediacomponent.view.MediaTypeView;

public class MediaTypePresenterImpl implements MediaTypePresenter, BaseMultiLoadedListener<MediaListTypeEntity> {
    private Context mContext;
    private MediaTypeView mediaTypeView;
    private MediaTypeInteractor mediaTypeInteractor;

    public MediaTypePresenterImpl(Context mContext, MediaTypeView mediaTypeView) {
        this.mContext = mContext;
        this.mediaTypeView = mediaTypeView;
        // The interactor receives this presenter as its listener, along with the view.
        mediaTypeInteractor = new MediaTypeInteractorImpl(mContext, this,mediaTypeView);
    }

    @Override
    public void getMediaType(String tag) {
        mediaTypeView.showLoading(mContext.getString(R.string.common_loading_message), true);

        // The tag is passed unchanged to the interactor's loadData.
        mediaTypeInteractor.loadData(tag);
    }

    @Override
    public void onSuccess(int event_tag, MediaListTypeEntity data) {
        mediaTypeView.hideLoading();

        mediaTypeView.getMediaType(data);
    }

    @Override
    public void onError(String message) {
        mediaTypeView.hideLoading();

        mediaTypeView.showError(message);
    }

    /**
     * Same handling as onError, so the view cannot tell the two failure paths apart.
     */
    @Override
    public void onException(String message) {
        mediaTypeView.hideLoading();

        mediaTypeView.showError(message);
    }
}
