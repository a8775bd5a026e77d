/*
 * Presenter that requests a media list through its interactor and passes the returned entity list,
 * or an error message, to the list view. Each callback hides the loading indicator first, and
 * onSuccess ignores the event tag.
 */
package com.pelrolio.mediacomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaLawInfoEntity;
import com.pelrolio.mediacomponent.interactor.MediaListInteractor;
import com.pelrolio.mediacomponent.interactor.impl.MediaListInteractorImpl;
import com.pelrolio.mediacomponent.presenter.MediaListPresenter;
import com.pelrolio.mediacomponent.view.MediaListView;

import java.util.ArrayList;

public class MediaListPresenterImpl implements MediaListPresenter, BaseMultiLoadedListener<ArrayList<MediaLawInfoEntity>> {
    private Context mContext;
    private MediaListView mediaListView;
    private MediaListInteractor mediaListInteractor;

    public MediaListPresenterImpl(Context context, MediaListView mediaListView) {
        this.mContext = context;
        this.mediaListView = mediaListView;
        // This interactor takes the listener before the view, the reverse of the order used by the
        // comment, home, plan and play presenters' interactors.
        this.mediaListInteractor = new MediaListInteractorImpl(mContext, this, mediaListView);
    }

    @Override
    public void getMediaList(String request, String year, String detail, String courseTypeParent, String courseType) {
        mediaListView.showLoading(mContext.getString(R.string.common_loading_message), true);
        mediaListInteractor.getMediaList(request, year, detail, courseTypeParent, courseType);
    }

    @Override
    public void onSuccess(int event_tag, ArrayList<MediaLawInfoEntity> data) {
        mediaListView.hideLoading();
        mediaListView.getMediaList(data);
    }

    @Override
    public void onError(String msg) {
        mediaListView.hideLoading();
        mediaListView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        mediaListView.hideLoading();
        mediaListView.showError(msg);
    }
}
