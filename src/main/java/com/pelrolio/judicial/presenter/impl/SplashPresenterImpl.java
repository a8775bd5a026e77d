/*
 * Requests the splash advertisement entries for a tag and gives them to the splash view. The
 * presenter is the interactor's listener, so the list arrives through onSuccess. No loading state
 * is shown, and both error callbacks take no action, so the view hears only of success.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.entity.SplashEntity;
import com.pelrolio.judicial.interactor.SplashInteractor;
import com.pelrolio.judicial.interactor.impl.SplashInteractorImpl;
import com.pelrolio.judicial.presenter.SplashPresenter;
import com.pelrolio.judicial.view.SplashView;

import java.util.ArrayList;

public class SplashPresenterImpl implements SplashPresenter, BaseMultiLoadedListener<ArrayList<SplashEntity>> {

    private Context context;
    private SplashView splashView;
    private SplashInteractor splashInteractor;

    public SplashPresenterImpl(Context context, SplashView splashView) {
        this.context = context;
        this.splashView = splashView;
        this.splashInteractor = new SplashInteractorImpl(context, splashView, this);
    }

    @Override
    public void getData(String tag) {
        // No loading is shown before this request.
        splashInteractor.getData(tag);
    }

    @Override
    public void onSuccess(int event_tag, ArrayList<SplashEntity> data) {
        // The event tag is ignored, and the list goes to the view as received.
        splashView.getSplashAdvertisement(data);
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onException(String msg) {

    }
}
