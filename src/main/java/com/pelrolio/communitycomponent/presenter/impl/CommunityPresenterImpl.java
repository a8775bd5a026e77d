/*
 * Sets up the community pager. The constructor rejects a null view and builds a
 * CommunityInteractorImpl. initialized then asks that interactor for the page fragments and hands
 * them to the view's initializeViews.
 */
package com.pelrolio.communitycomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.communitycomponent.interactor.CommunityInteractor;
import com.pelrolio.communitycomponent.interactor.impl.CommunityInteractorImpl;
import com.pelrolio.communitycomponent.presenter.CommunityPresenter;
import com.pelrolio.communitycomponent.view.CommunityView;

public class CommunityPresenterImpl implements CommunityPresenter {
    private Context mContext = null;
    private CommunityView mHomeView = null;
    private CommunityInteractor mHomeInteractor = null;

    public CommunityPresenterImpl(Context context, CommunityView homeView) {
        // Only the view is checked, so a null context is stored without complaint.
        if (homeView == null) {
            throw new IllegalArgumentException("Constructor's parameters must not be Null");
        }
        this.mContext = context;
        this.mHomeView = homeView;
        this.mHomeInteractor = new CommunityInteractorImpl(context, homeView);
    }

    @Override
    public void initialized(String[] mTitles) {
        // Uses the context stored at construction, and the titles array must hold at least two
        // entries.
        mHomeView.initializeViews(mHomeInteractor.getPagerFragments(mContext, mTitles));
    }
}
