/*
 * Bridges a card-detail screen and its interactor. loadData shows a loading message from the
 * string resources, then hands the class, card and plan ids to the interactor, which reports back
 * through the listener callbacks on this same object. Each callback first hides the loading
 * indicator, then passes either the entity or the message to the view through getData or
 * showError.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.app.entity.CardDetailEntity;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.interactor.CardDetailInteractor;
import com.pelrolio.judicial.interactor.impl.CardDetailInteractorImpl;
import com.pelrolio.judicial.presenter.CardDetailPresenter;
import com.pelrolio.judicial.view.CardDetailView;

/**
 * 卡片详情信息的请求
 */

public class CardDetailPresenterImpl implements CardDetailPresenter,
        BaseMultiLoadedListener<CardDetailEntity> {
    private CardDetailInteractor interactor;
    private CardDetailView view;
    private Context mContext;

    public CardDetailPresenterImpl(Context mContext, CardDetailView view) {
        this.mContext = mContext;
        this.view = view;
        // Passing this registers the presenter as the interactor's listener, so its results come
        // back to onSuccess, onError or onException here; the view is assigned before that so
        // every callback has a target.
        interactor = new CardDetailInteractorImpl(mContext, this);

    }

    @Override
    public void loadData(String requestTag, String classId, String cardId, String planId) {
        view.showLoading(mContext.getString(R.string.common_loading_message), true);
        interactor.loadData(requestTag, classId, cardId, planId);
    }

    @Override
    public void onSuccess(int event_tag, CardDetailEntity data) {
        view.hideLoading();
        view.getData(data);
    }

    @Override
    public void onError(String msg) {
        view.hideLoading();
        view.showError(msg);
    }

    @Override
    public void onException(String msg) {
        view.hideLoading();
        view.showError(msg);
    }
}
