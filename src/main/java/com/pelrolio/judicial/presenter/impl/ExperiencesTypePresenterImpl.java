/*
 * Fetches the list of experience types for a view through an interactor that calls back into this
 * presenter. Each request shows loading first. Success passes the ArrayList of types to the view,
 * and errors and exceptions both show the message, each after hiding loading.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.ExperiencesTypesEntity;
import com.pelrolio.judicial.interactor.ExperiencesTypeInteractor;
import com.pelrolio.judicial.interactor.impl.ExperiencesTypeInteractorImpl;
import com.pelrolio.judicial.presenter.ExperiencesTypePresenter;
import com.pelrolio.judicial.view.ExperiencesTypesView;

import java.util.ArrayList;

/**
 * ExperiencesTypePresenter Implements
 */
public class ExperiencesTypePresenterImpl implements ExperiencesTypePresenter,
        BaseMultiLoadedListener<ArrayList<ExperiencesTypesEntity>> {

    private Context context;
    private ExperiencesTypesView typesView;
    private ExperiencesTypeInteractor typeInteractor;

    /**
     * Constructor.
     *
     * @param context   require Context.
     * @param typesView require ExperiencesTypesView
     */
    public ExperiencesTypePresenterImpl(Context context, ExperiencesTypesView typesView) {
        this.context = context;
        this.typesView = typesView;
        // Registers this presenter as the interactor's listener so that results reach the
        // callbacks below.
        typeInteractor = new ExperiencesTypeInteractorImpl(context, typesView, this);
    }

    @Override
    public void getType(String requestTag) {
        // Always shown, because this request has no swipe-refresh variant, so every callback hides
        // it.
        typesView.showLoading(context.getString(R.string.common_loading_message), true);
        typeInteractor.getType(requestTag);
    }

    @Override
    public void onSuccess(int tag, ArrayList<ExperiencesTypesEntity> entity) {
        // The list goes to the view as received, including when it is empty.
        typesView.hideLoading();
        typesView.getTypes(entity);
    }

    @Override
    public void onError(String error) {
        typesView.hideLoading();
        typesView.showError(error);
    }

    @Override
    public void onException(String error) {
        typesView.hideLoading();
        typesView.showError(error);
    }

}
