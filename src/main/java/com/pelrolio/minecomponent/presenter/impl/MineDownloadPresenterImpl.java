/*
 * Loads a download list through an interactor and hands it to the view. The presenter registers
 * itself as the interactor's listener. Success payloads arrive as untyped Objects and are filtered
 * by event tag.
 */
package com.pelrolio.minecomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.minecomponent.interactor.MineDownloadInteractor;
import com.pelrolio.minecomponent.interactor.impl.MineDownloadInteractorImpl;
import com.pelrolio.minecomponent.presenter.MineDownloadPresenter;
import com.pelrolio.minecomponent.view.MineDownLoadView;

import java.util.ArrayList;

public class MineDownloadPresenterImpl implements MineDownloadPresenter, BaseMultiLoadedListener {
    Context context;
    MineDownLoadView view;
    private MineDownloadInteractor interactor;

    public MineDownloadPresenterImpl(Context context, MineDownLoadView view) {

        this.context = context;
        this.view = view;
        interactor = new MineDownloadInteractorImpl(context, this);

    }

    @Override
    public void requestDownloadList(Context context, String tid, String lawId, String type) {
        interactor.requestDownloadList(context, tid, lawId, type);
    }

    @Override
    public void onSuccess(int event_tag, Object obj) {
        // Only event tag 1 reaches the view, cast to a raw ArrayList; any other tag is ignored and
        // loading is not hidden.
        if (event_tag == 1) {
            view.getDownloadList((ArrayList) obj);
        }
    }

    @Override
    public void onError(String msg) {
        view.hideLoading();
        view.showError(msg);
    }

    @Override
    public void onException(String msg) {
        view.hideLoading();
        // Exceptions go to showException, keeping them separate from plain errors.
        view.showException(msg);
    }
}
