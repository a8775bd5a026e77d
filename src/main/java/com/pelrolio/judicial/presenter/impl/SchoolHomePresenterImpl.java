/*
 * Loads the list of school regions for a tag and passes it straight to the view. No loading state
 * is shown or hidden, and both error callbacks take no action, so only a successful result reaches
 * the view.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.entity.SchoolRegionEntity;
import com.pelrolio.judicial.interactor.SchoolHomeInteractor;
import com.pelrolio.judicial.interactor.impl.SchoolHomeInteractorImpl;
import com.pelrolio.judicial.presenter.SchoolHomePresenter;
import com.pelrolio.judicial.view.SchoolHomeView;

import java.util.ArrayList;

public class SchoolHomePresenterImpl implements SchoolHomePresenter, BaseMultiLoadedListener<ArrayList<SchoolRegionEntity>> {

    private Context context;
    private SchoolHomeView schoolHomeView;
    private SchoolHomeInteractor schoolHomeInteractor;

    public SchoolHomePresenterImpl(Context context, SchoolHomeView schoolHomeView) {
        this.context = context;
        this.schoolHomeView = schoolHomeView;
        this.schoolHomeInteractor = new SchoolHomeInteractorImpl(context, schoolHomeView, this);
    }

    @Override
    public void getSchoolRegion(String tag) {
        // The result comes back through onSuccess, because the constructor passed this presenter
        // to the interactor as its listener.
        schoolHomeInteractor.getSchoolRegion(tag);
    }

    @Override
    public void onSuccess(int event_tag, ArrayList<SchoolRegionEntity> data) {
        // The event tag is not checked, and the list goes to the view as received.
        schoolHomeView.getSchoolRegion(data);
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onException(String msg) {

    }
}
