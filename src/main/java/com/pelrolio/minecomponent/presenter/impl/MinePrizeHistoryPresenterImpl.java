/*
 * Fetches a user's prize history one page at a time and gives each page to the view. A loading
 * indicator is shown before each request and hidden on every interactor callback. Errors and
 * exceptions both go to showError.
 */
package com.pelrolio.minecomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MinePrizeHistoryEntity;
import com.pelrolio.minecomponent.interactor.MinePrizeHistoryInteractor;
import com.pelrolio.minecomponent.interactor.impl.MinePrizeHistoryInteractorImpl;
import com.pelrolio.minecomponent.presenter.MinePrizeHistoryPresenter;
import com.pelrolio.minecomponent.view.MinePrizeHistoryView;

import java.util.ArrayList;

public class MinePrizeHistoryPresenterImpl implements MinePrizeHistoryPresenter, BaseMultiLoadedListener<ArrayList<MinePrizeHistoryEntity>> {
    private Context context;
    private MinePrizeHistoryView historyView;
    private MinePrizeHistoryInteractor historyInteractor;

    public MinePrizeHistoryPresenterImpl(Context context, MinePrizeHistoryView historyView) {
        this.context = context;
        this.historyView = historyView;
        historyInteractor = new MinePrizeHistoryInteractorImpl(context, historyView, this);
    }

    @Override
    public void getHistory(String requestTag,int page_index, String userId) {
        // The second argument is the page index; no paging state is kept, so the caller tracks
        // which page to request next.
        historyView.showLoading(context.getString(R.string.common_loading_message), false);
        historyInteractor.getHistory(requestTag,page_index,userId);
    }

    @Override
    public void onSuccess(int event_tag, ArrayList<MinePrizeHistoryEntity> minePrizeHistoryEntities) {
        // Unlike the order list, success has no refresh/load-more split: every page goes to the
        // same view method, which decides whether to replace or append.
        historyView.hideLoading();
        historyView.getMinePrizeHistory(minePrizeHistoryEntities);
    }

    @Override
    public void onError(String msg) {
        historyView.hideLoading();
        historyView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        historyView.hideLoading();
        historyView.showError(msg);
    }
}
