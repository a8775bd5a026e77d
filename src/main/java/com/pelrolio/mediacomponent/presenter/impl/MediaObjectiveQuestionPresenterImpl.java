/*
 * Presenter for the objective question introduction: it asks its interactor for the introduction
 * at a file path and hands the resulting entity or error message to the view. The constructor
 * registers this presenter as the interactor's listener, and every callback hides the loading
 * indicator before updating the view.
 */
package com.pelrolio.mediacomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaObjectiveIntroduceEntity;
import com.pelrolio.mediacomponent.interactor.MediaObjectiveQuestionInteractor;
import com.pelrolio.mediacomponent.interactor.impl.MediaObjectiveQuestionInteractorImpl;
import com.pelrolio.mediacomponent.presenter.MediaObjectiveQuestionPresenter;
import com.pelrolio.mediacomponent.view.MediaObjectiveQuestionView;

public class MediaObjectiveQuestionPresenterImpl implements MediaObjectiveQuestionPresenter, BaseMultiLoadedListener<MediaObjectiveIntroduceEntity> {
    private Context mContext;
    private MediaObjectiveQuestionView mediaObjectiveQuestionView;
    private MediaObjectiveQuestionInteractor mediaObjectiveQuestionInteractor;

    public MediaObjectiveQuestionPresenterImpl(Context context, MediaObjectiveQuestionView mediaObjectiveQuestionView) {
        this.mContext = context;
        this.mediaObjectiveQuestionView = mediaObjectiveQuestionView;
        // As with the list presenter, the listener comes before the view in this interactor's
        // constructor.
        this.mediaObjectiveQuestionInteractor = new MediaObjectiveQuestionInteractorImpl(context, this, mediaObjectiveQuestionView);
    }

    @Override
    public void getMediaObjectiveIntroduce(String request, String filePath) {
        mediaObjectiveQuestionView.showLoading(mContext.getString(R.string.common_loading_message), true);
        mediaObjectiveQuestionInteractor.getMediaObjectiveIntroduce(request, filePath);
    }

    @Override
    public void onSuccess(int event_tag, MediaObjectiveIntroduceEntity data) {
        mediaObjectiveQuestionView.hideLoading();
        mediaObjectiveQuestionView.getMediaObjective(data);
    }

    @Override
    public void onError(String msg) {
        mediaObjectiveQuestionView.hideLoading();
        mediaObjectiveQuestionView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        mediaObjectiveQuestionView.hideLoading();
        mediaObjectiveQuestionView.showError(msg);
    }
}
