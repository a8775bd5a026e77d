/*
 * Connects the reply-details screen to CommunityReplyDetailsInteractorImpl and acts as its
 * listener. sendReply and goZan pass straight through. onSuccess hides loading, then maps tag 1 to
 * onSuccessReply and tag 2 to onSuccessZan, each given the result as text. The error callbacks
 * only hide loading.
 */
package com.pelrolio.communitycomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.communitycomponent.interactor.CommunityReplyDetailsInteractor;
import com.pelrolio.communitycomponent.interactor.impl.CommunityReplyDetailsInteractorImpl;
import com.pelrolio.communitycomponent.presenter.CommunityReplyDetailsPresenter;
import com.pelrolio.communitycomponent.view.CommunityReplyDetailView;

public class CommunityReplyDetailsPresenterImpl implements CommunityReplyDetailsPresenter, BaseMultiLoadedListener {
    Context context;
    CommunityReplyDetailView view;
    private CommunityReplyDetailsInteractor interactor;

    public CommunityReplyDetailsPresenterImpl(Context context, CommunityReplyDetailView view) {
        this.context = context;
        this.view = view;
        this.interactor = new CommunityReplyDetailsInteractorImpl(context, this);
    }

    @Override
    public void sendReply(Context context, String tieId, String userId, String content) {
        interactor.sendReply(context, tieId, userId, content);
    }

    @Override
    public void sendUser(Context context, String tieId, String userId, String content) {

    }

    @Override
    public void goZan(Context context, String tieId, String userId) {
        // The interactor answers goZan at once, so hideLoading and view.onSuccessZan run on the
        // caller's thread before this call returns.
        interactor.goZan(context, tieId, userId);
    }

    @Override
    public void onSuccess(int event_tag, Object data) {
        view.hideLoading();
        if (event_tag == 1) {
            // data must not be null here because toString is called on it, and any tag other than
            // 1 or 2 only hides loading.
            view.onSuccessReply(data.toString());
        }
        if (event_tag == 2) {
            view.onSuccessZan(data.toString());
        }
    }

    @Override
    public void onError(String msg) {
        view.hideLoading();
    }

    @Override
    public void onException(String msg) {
        view.hideLoading();
    }
}
