/*
 * Loads pages of play-history records for a view through an interactor that also receives a
 * MediaHistoryViewModel and an online flag. A request that is not a refresh shows loading. The
 * interactor's result comes back with a tag that picks whether the view replaces its list or
 * appends to it. Errors and exceptions both end in a shown message.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.app.db.MediaHistoryViewModel;
import com.pelrolio.app.entity.mediahistoryentity.MediaHistoryEntity;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.interactor.HistoryMediaOffLineInteractor;
import com.pelrolio.judicial.interactor.impl.HistoryMediaOffLineInteractorImpl;
import com.pelrolio.judicial.presenter.HistoryMediaOffLinePresenter;
import com.pelrolio.judicial.view.HistoryMediaView;

import java.util.List;

/**
 * HistoryMediaOffLinePresenter Implements
 */
public class HistoryMediaOffLinePresenterImpl implements HistoryMediaOffLinePresenter, BaseMultiLoadedListener<List<MediaHistoryEntity>> {

    private Context context;
    private HistoryMediaView historyMediaView;
    private HistoryMediaOffLineInteractor mediaOffLineInteractor;

    /**
     * Constructor.
     *
     * @param context          require Context.
     * @param historyMediaView require HistoryMediaView
     */
    public HistoryMediaOffLinePresenterImpl(Context context, HistoryMediaView historyMediaView, MediaHistoryViewModel mediaHistoryViewModel) {
        this.context = context;
        this.historyMediaView = historyMediaView;
        // The view model is passed to the interactor and not stored here, and this presenter
        // becomes the interactor's listener.
        mediaOffLineInteractor = new HistoryMediaOffLineInteractorImpl(context, historyMediaView, mediaHistoryViewModel, this);
    }

    @Override
    public void getHistoryMediaOffLine(String requestTag, int event_tag, int pageNum, int pageSize, boolean isSwipeRefresh, boolean isOnline) {
        // No loading indicator is shown for a swipe refresh, yet onSuccess and the error callbacks
        // hide it anyway.
        if (!isSwipeRefresh) {
            historyMediaView.showLoading(context.getString(R.string.common_loading_message), true);
        }
        // isOnline is forwarded but isSwipeRefresh is not. The tag on the interactor's reply, not
        // this flag, decides refresh versus append.
        mediaOffLineInteractor.getHistoryMediaOffLine(requestTag, event_tag, pageNum, pageSize, isOnline);
    }

    @Override
    public void onSuccess(int tag, List<MediaHistoryEntity> entity) {
        // With a tag such as 300, loading is hidden and neither list method runs.
        historyMediaView.hideLoading();
        // 266: refresh, 276: load more
        if (tag == 266) {
            historyMediaView.getRefreshHistoryMediaList(entity);
        } else if (tag == 276) {
            historyMediaView.getLoadMoreHistoryMediaList(entity);
        }
    }

    @Override
    public void onError(String error) {
        historyMediaView.hideLoading();
        historyMediaView.showError(error);
    }

    @Override
    public void onException(String error) {
        historyMediaView.hideLoading();
        historyMediaView.showError(error);
    }

}
