/*
 * Runs a prize draw for a user and hands the lottery result to the view. A loading indicator is
 * shown when the draw starts. It is hidden on each of the three callbacks the interactor makes
 * into this presenter, which registered itself as listener at construction. Failures of either
 * kind reach the view through showError with the message text.
 */
package com.pelrolio.minecomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineLotteryEntity;
import com.pelrolio.minecomponent.interactor.MinePrizeDrawInteractor;
import com.pelrolio.minecomponent.interactor.impl.MinePrizeDrawInteractorImpl;
import com.pelrolio.minecomponent.presenter.MinePrizeDrawPresenter;
import com.pelrolio.minecomponent.view.MinePrizeDrawView;

public class MinePrizeDrawPresenterImpl implements MinePrizeDrawPresenter, BaseMultiLoadedListener<MineLotteryEntity> {
    private Context mContext;
    private MinePrizeDrawView minePrizeDrawView;
    private MinePrizeDrawInteractor minePrizeDrawInteractor;

    public MinePrizeDrawPresenterImpl(Context mContext, MinePrizeDrawView minePrizeDrawView) {
        this.mContext = mContext;
        this.minePrizeDrawView = minePrizeDrawView;
        minePrizeDrawInteractor = new MinePrizeDrawInteractorImpl(mContext, minePrizeDrawView, this);
    }

    @Override
    public void getPrizeDraw(String requestTag,String userId) {
        // Shown before delegating so each callback path has an indicator to hide.
        minePrizeDrawView.showLoading(mContext.getString(R.string.common_loading_message), false);
        minePrizeDrawInteractor.getPrizeDraw(requestTag,userId);
    }

    @Override
    public void onSuccess(int event_tag, MineLotteryEntity mineLotteryEntity) {
        // The event tag is not checked, so every success is treated as the draw result.
        minePrizeDrawView.hideLoading();
        minePrizeDrawView.getPrezeDrawResult(mineLotteryEntity);
    }

    @Override
    public void onError(String msg) {
        minePrizeDrawView.hideLoading();
        minePrizeDrawView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        minePrizeDrawView.hideLoading();
        minePrizeDrawView.showError(msg);
    }
}
