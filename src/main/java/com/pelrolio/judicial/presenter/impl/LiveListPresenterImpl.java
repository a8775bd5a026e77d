/*
 * Fetches pages of live-stream items and sends each to the view as a refresh or an appended page,
 * depending on the event tag the interactor reports back. The swipe-refresh flag only decides
 * whether the loading message is shown, and it is passed on to the interactor rather than kept.
 * Every callback hides loading whatever the flag was.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.app.entity.live.LiveItemEntity;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.interactor.LiveListInteractor;
import com.pelrolio.judicial.interactor.impl.LiveListInteractorImpl;
import com.pelrolio.judicial.presenter.LiveListPresenter;
import com.pelrolio.judicial.view.LiveListView;

import java.util.ArrayList;

public class LiveListPresenterImpl implements LiveListPresenter, BaseMultiLoadedListener<ArrayList<LiveItemEntity>> {

    private Context context;
    private LiveListView liveListView;
    private LiveListInteractor liveListInteractor;

    public LiveListPresenterImpl(Context context, LiveListView liveListView) {
        this.context = context;
        this.liveListView = liveListView;
        this.liveListInteractor = new LiveListInteractorImpl(context, liveListView, this);
    }

    @Override
    public void getLiveList(String tag, int eventTag, int pageNum, boolean isSwipeRefresh) {
        // A swipe refresh skips the loading message, but the callbacks still call hideLoading.
        if (!isSwipeRefresh) {
            liveListView.showLoading(context.getString(R.string.common_loading_message), true);
        }
        // The interactor gets isSwipeRefresh as well, and this presenter keeps no copy of it.
        liveListInteractor.getLiveList(tag, eventTag, pageNum, isSwipeRefresh);
    }

    @Override
    public void onSuccess(int event_tag, ArrayList<LiveItemEntity> data) {
        liveListView.hideLoading();
        // 266: refresh, 276: load more
        if (event_tag == 266) {
            liveListView.getRefreshInformations(data);
        } else if (event_tag == 276) {
            liveListView.getLordmoreInformations(data);
        }
    }

    @Override
    public void onError(String msg) {
        liveListView.hideLoading();
        liveListView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        liveListView.hideLoading();
        liveListView.showError(msg);
    }
}
