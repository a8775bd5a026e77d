/*
 * Builds the pager pages for a tabbed history screen: setup asks an interactor for fragments made
 * from the given titles and hands them to the view in one step. No asynchronous callbacks are
 * involved.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.judicial.interactor.HistoryMediaInteractor;
import com.pelrolio.judicial.interactor.impl.HistoryMediaInteractorImpl;
import com.pelrolio.judicial.presenter.HistoryMediaPresenter;
import com.pelrolio.judicial.view.CommunityView;

/**
 * HistoryMediaPresenter Implements
 */
public class HistoryMediaPresenterImpl implements HistoryMediaPresenter {

    private Context mContext = null;
    private CommunityView mHomeView = null;
    private HistoryMediaInteractor mHomeInteractor = null;

    /**
     * Constructor.
     *
     * @param context  require Context.
     * @param homeView require CommunityView.
     */
    public HistoryMediaPresenterImpl(Context context, CommunityView homeView) {
        // Only the view is null-checked. A null context is accepted and reaches both the
        // interactor and getPagerFragments.
        if (homeView == null)
            throw new IllegalArgumentException("Constructor's parameters must not be Null");
        mContext = context;
        mHomeView = homeView;
        mHomeInteractor = new HistoryMediaInteractorImpl(context, homeView);
    }

    @Override
    public void initialized(String[] mTitles) {
        mHomeView.initializeViews(mHomeInteractor.getPagerFragments(mContext, mTitles));
    }
}
