/*
 * Presenter that loads the media plan list through its interactor using a request tag and JSON
 * parameters, then passes the list or an error message to the plan view. The interactor is created
 * with this presenter as its listener, and each callback hides the loading indicator first.
 */
package com.pelrolio.mediacomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaPlanEntity;
import com.pelrolio.mediacomponent.interactor.MediaPlanInteractor;
import com.pelrolio.mediacomponent.interactor.impl.MediaPlanInteractorImpl;
import com.pelrolio.mediacomponent.presenter.MediaPlanPresenter;
import com.pelrolio.mediacomponent.view.MediaPlanView;

import java.util.ArrayList;

/**
 * 媒体计划
 */
public class MediaPlanPresenterImpl implements MediaPlanPresenter, BaseMultiLoadedListener<ArrayList<MediaPlanEntity>> {
    private Context context;
    private MediaPlanView mediaPlanView;
    private MediaPlanInteractor mediaPlanInteractor;

    public MediaPlanPresenterImpl(Context context, MediaPlanView mediaPlanView) {
        this.context = context;
        this.mediaPlanView = mediaPlanView;
        this.mediaPlanInteractor = new MediaPlanInteractorImpl(context, mediaPlanView, this);
    }

    @Override
    public void getMediaPlan(String requestTag, String jsonParams) {
        mediaPlanView.showLoading(context.getString(R.string.common_loading_message), false);
        mediaPlanInteractor.getMediaPlan(requestTag, jsonParams);
    }

    @Override
    public void onSuccess(int event_tag, ArrayList<MediaPlanEntity> data) {
        mediaPlanView.hideLoading();
        mediaPlanView.getMediaPlan(data);
    }

    @Override
    public void onError(String msg) {
        mediaPlanView.hideLoading();
        mediaPlanView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        mediaPlanView.hideLoading();
        mediaPlanView.showError(msg);
    }
}
