/*
 * Presenter that fetches free-mode tabs. getTabs shows a loading indicator on the view and hands
 * the request to an interactor, which reports back through the listener callbacks this class
 * implements. Every callback hides the loading indicator first, then either passes the tab list to
 * the view or shows the error text, so the indicator is cleared on success, error and exception
 * alike.
 */
package com.pelrolio.mediacomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.FreeModeTabEntity;
import com.pelrolio.mediacomponent.interactor.MediaFreeModeInteractor;
import com.pelrolio.mediacomponent.interactor.impl.MediaFreeModeInteractorImp;
import com.pelrolio.mediacomponent.presenter.MediaFreeModePresenter;
import com.pelrolio.mediacomponent.view.MediaFreeModeView;

import java.util.ArrayList;

/**
 * 视频类型
 */

public class MediaFreeModePresenterImp implements MediaFreeModePresenter, BaseMultiLoadedListener<ArrayList<FreeModeTabEntity>> {

    private MediaFreeModeView view;
    private MediaFreeModeInteractor interactor;
    private Context context;

    public MediaFreeModePresenterImp(Context context, MediaFreeModeView mediaModeView) {
        this.context = context;
        view=mediaModeView;
        // The presenter passes itself as the listener, so the interactor's results arrive in
        // onSuccess, onError or onException below.
        interactor=new MediaFreeModeInteractorImp(context,this);
    }

    @Override
    public void getTabs(String tag, String onlineId, String planId) {
        view.showLoading(context.getString(R.string.common_loading_message),true);
        interactor.getTabs(tag,onlineId,planId);
    }

    @Override
    public void onSuccess(int event_tag, ArrayList<FreeModeTabEntity> data) {
        view.hideLoading();
        view.getData(data);
    }

    @Override
    public void onError(String data) {
        view.hideLoading();
        view.showError(data);
    }

    @Override
    public void onException(String msg) {
        view.hideLoading();
        view.showError(msg);
    }
}
