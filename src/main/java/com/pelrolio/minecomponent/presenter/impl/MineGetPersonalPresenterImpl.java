/*
 * Fetches the user's personal profile and score through one interactor, which reports both back
 * through this presenter. The listener is raw and payloads arrive as Object, so the event tag
 * alone tells which result arrived.
 */
package com.pelrolio.minecomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.entity.UserInfoEntity;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.minecomponent.entity.MineScoreEntity;
import com.pelrolio.minecomponent.interactor.MinePersonalInteractor;
import com.pelrolio.minecomponent.interactor.impl.MinePersonalInteractorImpl;
import com.pelrolio.minecomponent.presenter.MineGetPersonalPresenter;
import com.pelrolio.minecomponent.view.MinePersonalView;

public class MineGetPersonalPresenterImpl implements MineGetPersonalPresenter, BaseMultiLoadedListener {
    Context context;
    MinePersonalView view;
    private final MinePersonalInteractor interactor;

    public MineGetPersonalPresenterImpl(Context context, MinePersonalView view) {
        this.context = context;
        this.view = view;
        interactor = new MinePersonalInteractorImpl(context, this);
    }

    @Override
    public void acquirePersonal() {
        interactor.acquirePersonal();
    }

    @Override
    public void acquireScore() {
        interactor.acquireScore();
    }

    @Override
    public void onSuccess(int event_tag, Object obj) {
        // Tag 1 means a UserInfoEntity; every other tag is cast to MineScoreEntity, so a payload
        // of another type would throw ClassCastException here.
        if (event_tag == 1) {
            view.getPersonal((UserInfoEntity) obj);
        } else {
            view.getScore((MineScoreEntity) obj);
        }
    }

    @Override
    public void onError(String msg) {
        // No hideLoading here, unlike most sibling presenters; the message goes straight to the
        // view.
        view.showError(msg);
    }

    @Override
    public void onException(String msg) {
        view.showException(msg);
    }
}
