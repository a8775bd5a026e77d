/*
 * Connects the invitation list screens to CommunityInvitationInteractorImpl. Both request methods
 * pass through unchanged, and the presenter listens for the results. A list result from either
 * request ends in view.getListInvitation, and failures only hide the loading indicator.
 */
package com.pelrolio.communitycomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.communitycomponent.interactor.CommunityInvitationInteractor;
import com.pelrolio.communitycomponent.interactor.impl.CommunityInvitationInteractorImpl;
import com.pelrolio.communitycomponent.presenter.CommunityInvitationPresenter;
import com.pelrolio.communitycomponent.view.CommunityInvitationView;

import java.util.ArrayList;

public class CommunityInvitationPresenterImpl implements CommunityInvitationPresenter, BaseMultiLoadedListener {
    Context context;
    CommunityInvitationView view;
    private CommunityInvitationInteractor interactor;

    public CommunityInvitationPresenterImpl(Context context, CommunityInvitationView view) {
        this.context = context;
        this.view = view;
        // Registering this as the listener routes the interactor's results to the callbacks below.
        this.interactor = new CommunityInvitationInteractorImpl(context, this);
    }

    @Override
    public void requestInvitationHome(Context context, String tag, int page) {
        interactor.requestInvitationHome(context, tag, page);
    }

    @Override
    public void requestInvitation(Context context, String tag, int page) {
        interactor.requestInvitation(context, tag, page);
    }

    @Override
    public void onSuccess(int event_tag, Object data) {
        // Tags 1 and 2 take the same path, a raw list to getListInvitation, so the view cannot
        // tell which request a list answers. Other tags are dropped, and this callback does not
        // call hideLoading.
        if (event_tag == 1) {
            ArrayList invitationsEntity = (ArrayList) data;
            view.getListInvitation(invitationsEntity);
        } else if (event_tag == 2) {
            ArrayList invitationsEntity = (ArrayList) data;
            view.getListInvitation(invitationsEntity);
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
