/*
 * Relays topic searches from a view to an interactor and returns the interactor's callbacks to
 * that view. The presenter hands itself to the interactor as the listener, so results arrive at
 * onSuccess, onError or onException. Each of these hides the view's loading state. Only onSuccess
 * forwards the result, unchanged, to topicListResult, and it ignores the event tag.
 */
package com.pelrolio.communitycomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.communitycomponent.interactor.CommunityTopicInteractor;
import com.pelrolio.communitycomponent.interactor.impl.CommunituTopicInteractorImpl;
import com.pelrolio.communitycomponent.presenter.CommunityTopicPresenter;
import com.pelrolio.communitycomponent.view.CommunityTopicView;

public class CommunityTopicPresenterImpl implements CommunityTopicPresenter, BaseMultiLoadedListener {
    Context context;
    CommunityTopicView view;
    private CommunityTopicInteractor interactor;

    public CommunityTopicPresenterImpl(Context context,CommunityTopicView view){
        this.context=context;
        this.view = view;
        // Passing this as the listener routes the interactor's results into the callbacks below,
        // and each presenter builds its own interactor.
        interactor=new CommunituTopicInteractorImpl(context,this);
    }

    @Override
    public void searchTopic(String keystring) {
       interactor.searchTopic(keystring);
    }

    @Override
    public void onSuccess(int event_tag, Object info) {
        view.hideLoading();
        view.topicListResult(info);
    }

    @Override
    public void onError(String info) {
        view.hideLoading();
    }

    @Override
    public void onException(String info) {
        view.hideLoading();
    }

}
