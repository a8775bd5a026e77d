/*
 * Connects the follow-list screen to its interactor. Requests pass straight through, and the
 * presenter is itself the listener that receives the results. onSuccess hides loading and then
 * routes by event tag, while onError and onException only hide loading and drop the message.
 */
package com.pelrolio.communitycomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.communitycomponent.entity.CommunityFansEntity;
import com.pelrolio.communitycomponent.interactor.CommunityFansInteractor;
import com.pelrolio.communitycomponent.interactor.impl.CommunityFansInteractorImpl;
import com.pelrolio.communitycomponent.presenter.CommunityFansPresenter;
import com.pelrolio.communitycomponent.view.CommunityFansView;

import java.util.ArrayList;

public class CommunityFansPresenterImpl implements CommunityFansPresenter, BaseMultiLoadedListener {
    Context context;
    CommunityFansView view;
    private CommunityFansInteractor interactor;

    public CommunityFansPresenterImpl(Context context, CommunityFansView view) {
        this.context = context;
        this.view = view;
        // Passing this as the listener is what brings interactor results back into onSuccess,
        // onError and onException below.
        this.interactor = new CommunityFansInteractorImpl(context, this);
    }

    @Override
    public void requestFansAndFriend(Context context, String type) {
        interactor.requestFansAndFriend(context, type);
    }

    @Override
    public void requestFocus(Context context, String userId) {
        interactor.requestFocus(context, userId);
    }

    @Override
    public void onSuccess(int event_tag, Object data) {
        view.hideLoading();
        if (event_tag == 1) {
            // The cast is unchecked. Because of erasure only the ArrayList itself is checked, so
            // wrong element types surface later, when items are read as CommunityFansEntity.
            ArrayList<CommunityFansEntity> friendEntity = (ArrayList<CommunityFansEntity>) data;
            view.getListFriend(friendEntity);
        } else {
            view.onSuccessFocus();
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
