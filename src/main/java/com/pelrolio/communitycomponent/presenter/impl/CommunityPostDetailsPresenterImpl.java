/*
 * Connects the post-details screen to CommunityPostDetailsInteractorImpl. The five user actions
 * pass through unchanged, and the presenter listens for their results. onSuccess hides loading and
 * then matches the event tag against the five tags that interactor uses, calling one view method
 * per tag. onError and onException only hide loading.
 */
package com.pelrolio.communitycomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.communitycomponent.entity.CommunityPostDetailEntity;
import com.pelrolio.communitycomponent.interactor.CommunityPostDetailsInteractor;
import com.pelrolio.communitycomponent.interactor.impl.CommunityPostDetailsInteractorImpl;
import com.pelrolio.communitycomponent.presenter.CommunityPostDetailsPresenter;
import com.pelrolio.communitycomponent.view.CommunityPostDetailView;

import java.util.ArrayList;

public class CommunityPostDetailsPresenterImpl implements CommunityPostDetailsPresenter, BaseMultiLoadedListener {
    Context context;
    CommunityPostDetailView view;
    private CommunityPostDetailsInteractor interactor;

    public CommunityPostDetailsPresenterImpl(Context context, CommunityPostDetailView view) {
        this.context = context;
        this.view = view;
        this.interactor = new CommunityPostDetailsInteractorImpl(context, this);
    }


    @Override
    public void requestListDetails(Context context, int page,String id) {
        interactor.requestListDetails(context, page,id);
    }

    @Override
    public void sendComment(Context context, String tieId, String content) {
        interactor.sendComment(context, tieId, content);
    }

    @Override
    public void sendReply(Context context, String tieId, String userId, String content) {
        interactor.sendReply(context, tieId, userId, content);
    }

    @Override
    public void goZan(Context context, String tieId, String userId) {
        interactor.goZan(context, tieId, userId);
    }

    @Override
    public void goFocus(Context context, String userId, boolean flag) {
        interactor.goFocus(context, userId, flag);
    }

    @Override
    public void onSuccess(int event_tag, Object data) {
        view.hideLoading();
        // The checks are separate ifs rather than else-if. Each tag matches at most one of them,
        // so the effect is the same, and a tag outside 1 to 5 only hides loading.
        if (event_tag == 1) {
            ArrayList<CommunityPostDetailEntity> detail = (ArrayList<CommunityPostDetailEntity>) data;
            view.getListComment(detail);
        }
        if (event_tag == 2) {
            // Tags 2, 3 and 5 hand the view data.toString(), so data must not be null on these
            // paths.
            view.onSuccessComment(data.toString());
        }
        if (event_tag == 3) {
            // The like call is typed with an Integer result, so a value of 12 reaches the view as
            // the text "12".
            view.onSuccessZan(data.toString());
        }
        if (event_tag == 4) {
            // Unlike the other tags, the Boolean result is passed as it is rather than turned into
            // text.
            view.onSuccessFocus((Boolean) data);
        }
        if (event_tag == 5) {
            view.onSuccessReply(data.toString());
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
