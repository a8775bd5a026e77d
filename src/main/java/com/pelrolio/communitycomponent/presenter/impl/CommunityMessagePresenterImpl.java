/*
 * Connects the message screen to CommunityMessageInteractorImpl. requestMessage and requestReply
 * pass straight through, and the presenter is the listener for their results. Tag 1 carries the
 * message list and tag 2 a finished reply, matching the tags that interactor sends, and every
 * callback hides loading first.
 */
package com.pelrolio.communitycomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.communitycomponent.entity.CommunityMessageEntity;
import com.pelrolio.communitycomponent.interactor.CommunityMessageInteractor;
import com.pelrolio.communitycomponent.interactor.impl.CommunityMessageInteractorImpl;
import com.pelrolio.communitycomponent.presenter.CommunityMessagePresenter;
import com.pelrolio.communitycomponent.view.CommunityMessageView;

import java.util.ArrayList;

public class CommunityMessagePresenterImpl implements CommunityMessagePresenter, BaseMultiLoadedListener {
    Context context;
    CommunityMessageView view;
    private CommunityMessageInteractor interactor;

    public CommunityMessagePresenterImpl(Context context, CommunityMessageView view) {
        this.context = context;
        this.view = view;
        this.interactor = new CommunityMessageInteractorImpl(context, this);
    }

    @Override
    public void requestMessage(Context context, int page) {
        interactor.requestMessage(context, page);
    }

    @Override
    public void requestReply(Context context, String tieziId, String userId, String content) {
        interactor.requestReply(context, tieziId, userId, content);
    }


    @Override
    public void onSuccess(int event_tag, Object data) {
        view.hideLoading();
        // Any tag other than 1 counts as a reply success, and its data is not forwarded to the
        // view.
        if (event_tag == 1) {
            // This is an unchecked cast: only the list itself is type-checked at runtime, not its
            // elements.
            ArrayList<CommunityMessageEntity> messageEntity = (ArrayList<CommunityMessageEntity>) data;
            view.getListMessage(messageEntity);
        } else {
            view.onSuccessReply();
        }
    }

    @Override
    public void onError(String msg) {
        // The error text is dropped, so the view only learns that loading ended.
        view.hideLoading();
    }

    @Override
    public void onException(String msg) {
        view.hideLoading();
    }
}
