/*
 * Requests a prize for a user. It shows a loading indicator and delegates to an interactor that
 * calls back into this presenter. The callbacks then hide the indicator and pass the prize item,
 * or the error text, to the view. Errors and exceptions both end in showError, so the view cannot
 * tell them apart.
 */
package com.pelrolio.minecomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MinePrizeDrawItemEntity;
import com.pelrolio.minecomponent.interactor.MineGetPrizeInteractor;
import com.pelrolio.minecomponent.interactor.impl.MineGetPrizeInteractorImpl;
import com.pelrolio.minecomponent.presenter.MineGetPrizePresenter;
import com.pelrolio.minecomponent.view.MineGetPrizeView;

/**
 * 类描述: 抽奖
 */

public class MineGetPrizePresenterImpl implements MineGetPrizePresenter, BaseMultiLoadedListener<MinePrizeDrawItemEntity> {
    private Context context;
    private MineGetPrizeView mineGetPrizeView;
    private MineGetPrizeInteractor mineGetPrizeInteractor;

    public MineGetPrizePresenterImpl(Context context, MineGetPrizeView mineGetPrizeView) {
        this.context = context;
        this.mineGetPrizeView = mineGetPrizeView;
        // Passing this makes the presenter the interactor's listener; the interactor is created
        // once and reused for every draw.
        mineGetPrizeInteractor = new MineGetPrizeInteractorImpl(context, mineGetPrizeView, this);
    }

    @Override
    public void getPrizeDraw(String requestTag, String userId) {
        // Shown before the request so every callback path has an indicator to hide.
        mineGetPrizeView.showLoading(context.getString(R.string.common_loading_message), false);
        mineGetPrizeInteractor.getPrizeDraw(requestTag, userId);
    }

    @Override
    public void onSuccess(int event_tag, MinePrizeDrawItemEntity entity) {
        mineGetPrizeView.hideLoading();
        mineGetPrizeView.getMinePrize(entity);
    }

    @Override
    public void onError(String msg) {
        mineGetPrizeView.hideLoading();
        mineGetPrizeView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        mineGetPrizeView.hideLoading();
        mineGetPrizeView.showError(msg);
    }
}
