/*
 * Connects the friend profile screen to CommunityFriendInteractorImpl. acquireAction and
 * acquireInfo pass straight through, and the presenter receives their results as the interactor's
 * listener. onSuccess hides loading, then gives tag 1 data to the view as a raw list and any other
 * tag's data as user info. The error callbacks only hide loading.
 */
package com.pelrolio.communitycomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.communitycomponent.entity.CommunityFriendInfoEntity;
import com.pelrolio.communitycomponent.interactor.CommunityFriendInteractor;
import com.pelrolio.communitycomponent.interactor.impl.CommunityFriendInteractorImpl;
import com.pelrolio.communitycomponent.presenter.CommunityFriendPresenter;
import com.pelrolio.communitycomponent.view.CommunityFriendView;

import java.util.ArrayList;

public class CommunityFriendPresenterImpl implements CommunityFriendPresenter, BaseMultiLoadedListener {
    Context context;
    CommunityFriendView view;
    private CommunityFriendInteractor interactor;

    public CommunityFriendPresenterImpl(Context context, CommunityFriendView view) {
        this.context = context;
        this.view = view;
        this.interactor = new CommunityFriendInteractorImpl(context, this);
    }

    @Override
    public void acquireAction(Context context, String id, int page) {
        interactor.acquireAction(context, id, page);
    }

    @Override
    public void acquireInfo(Context context, String id) {
        interactor.acquireInfo(context, id);
    }

    @Override
    public void onSuccess(int event_tag, Object data) {
        view.hideLoading();
        if (event_tag == 1) {
            // This is a raw ArrayList, so no element type is checked here and the view gets
            // whatever the result held.
            ArrayList friendEntity = (ArrayList) data;
            view.onSuccessAction(friendEntity);
        } else {
            // Every tag except 1 lands here, so data must be a CommunityFriendInfoEntity or null,
            // and anything else throws ClassCastException.
            CommunityFriendInfoEntity infoEntity = (CommunityFriendInfoEntity) data;
            view.onSuccessInfo(infoEntity);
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
