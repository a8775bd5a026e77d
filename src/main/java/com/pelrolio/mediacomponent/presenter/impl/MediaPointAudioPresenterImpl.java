/*
 * Connects a point-audio screen to its interactor. The three request methods forward to
 * MediaPointAudioInteractorImpl, which reports back through this object's onSuccess, onError and
 * onException, and those pass results to MediaPointAudioView. Each request first sets the refresh
 * flag, and the callbacks read it to decide whether to hide the loading indicator, so a callback
 * sees whatever the most recent request set.
 */
package com.pelrolio.mediacomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.mediacomponent.entity.MediaPointCommentEntity;
import com.pelrolio.mediacomponent.entity.MediaPointEntity;
import com.pelrolio.mediacomponent.interactor.MediaPointAudioInteractor;
import com.pelrolio.mediacomponent.interactor.impl.MediaPointAudioInteractorImpl;
import com.pelrolio.mediacomponent.presenter.MediaPointAudioPresenter;
import com.pelrolio.mediacomponent.view.MediaPointAudioView;

public class MediaPointAudioPresenterImpl implements MediaPointAudioPresenter, BaseMultiLoadedListener {
    Context context;
    MediaPointAudioView view;
    private final MediaPointAudioInteractor interactor;
    /**
     * True only when the latest request was requestCommentList with isRefresh true; it is reset to
     * false by requestAudio and requestComment.
     */
    boolean refresh;

    public MediaPointAudioPresenterImpl(Context context, MediaPointAudioView v) {
        this.context = context;
        this.view = v;
        // The interactor gets this presenter as its listener, so every result comes back through
        // the callbacks below.
        interactor = new MediaPointAudioInteractorImpl(this, context);
    }

    @Override
    public void requestAudio(Context context, String resourceId, String type) {
        this.refresh = false;
        interactor.requestAudio(context, resourceId, type);
    }

    @Override
    public void requestCommentList(Context context, boolean isRefresh, String pointId, int pageIndex) {
        // Set before calling the interactor so the matching onSuccess or onException already sees
        // the right value.
        this.refresh = isRefresh;
        interactor.requestCommentList(context, pointId, pageIndex);
    }

    @Override
    public void requestComment(Context context, String id, String comment, String urlSonType, String commentNum) {
        this.refresh = false;
        interactor.requestComment(context, id, comment, urlSonType, commentNum);
    }


    @Override
    public void onSuccess(int event_tag, Object data) {
        // 1: point audio, 2: comment list, otherwise: comment posted
        if (event_tag == 1) {
            view.hideLoading();
            view.getPointAudio((MediaPointEntity) data);
        } else if (event_tag == 2) {
            // During a refresh, hideLoading is skipped here and the list is still delivered.
            if (!refresh) {
                view.hideLoading();
            }
            view.getCommentList((MediaPointCommentEntity) data);
        } else {
            view.hideLoading();
            view.onSuccessComment((String) data);
        }
    }

    /**
     * Unlike onException, this always hides loading, whatever the refresh flag says.
     */
    @Override
    public void onError(String message) {
        view.hideLoading();
        view.showException(message);
    }

    @Override
    public void onException(String message) {
        // Same refresh rule as the comment-list branch; failures from any of the three requests
        // are reported through onFailComment.
        if (!refresh) {
            view.hideLoading();
        }
        view.onFailComment(message);
    }
}
