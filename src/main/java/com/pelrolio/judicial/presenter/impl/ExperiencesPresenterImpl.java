/*
 * Loads pages of experience entries for a list view through an interactor that reports back to
 * this object. A full request shows a loading indicator and a swipe refresh does not. Each result
 * is routed by its numeric tag to either the refresh method or the load-more method on the view.
 * Errors and exceptions are handled alike.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.app.entity.experiences.ExperienceEntity;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.interactor.ExperiencesInteractor;
import com.pelrolio.judicial.interactor.impl.ExperiencesInteractorImpl;
import com.pelrolio.judicial.model.ExperiencesModel;
import com.pelrolio.judicial.presenter.ExperiencesPresenter;
import com.pelrolio.judicial.view.ExperiencesView;

import java.util.List;

/**
 * ExperiencesPresenter Implements
 */
public class ExperiencesPresenterImpl implements ExperiencesPresenter, BaseMultiLoadedListener<List<ExperienceEntity>> {

    private Context context;
    private ExperiencesView experiencesView;
    private ExperiencesInteractor experiencesInteractor;

    /**
     * Constructor.
     *
     * @param context         require Context.
     * @param experiencesView require ExperiencesView
     */
    public ExperiencesPresenterImpl(Context context, ExperiencesModel experiencesModel, ExperiencesView experiencesView) {
        this.context = context;
        this.experiencesView = experiencesView;
        // The model is handed only to the interactor; this presenter keeps no reference to it.
        experiencesInteractor = new ExperiencesInteractorImpl(context, experiencesModel, experiencesView, this);
    }

    @Override
    public void getExperiences(String requestTag, int event_tag, String type, int pageNum, int pageSize, boolean isSwipeRefresh) {
        // Skipped for a swipe refresh. isSwipeRefresh itself is not passed on to the interactor.
        if (!isSwipeRefresh) {
            experiencesView.showLoading(context.getString(R.string.common_loading_message), true);
        }
        experiencesInteractor.getExperiences(requestTag, event_tag, type, pageNum, pageSize);
    }

    @Override
    public void onSuccess(int tag, List<ExperienceEntity> entity) {
        // Called for every tag, even when a swipe refresh never showed loading. A tag other than
        // 266 or 276 hides loading and delivers nothing.
        experiencesView.hideLoading();
        // 266: refresh, 276: load more
        if (tag == 266) {
            experiencesView.getRefreshExperiences(entity);
        } else if (tag == 276) {
            experiencesView.getLoadMoreExperiences(entity);
        }
    }

    @Override
    public void onError(String error) {
        experiencesView.hideLoading();
        experiencesView.showError(error);
    }

    @Override
    public void onException(String error) {
        experiencesView.hideLoading();
        experiencesView.showError(error);
    }

}
