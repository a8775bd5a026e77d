/*
 * Sets up the main home screen by asking an interactor for its pager fragments and passing them to
 * the view. There is no asynchronous callback; initialized does all of its work in one call.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.judicial.interactor.HomeMainInteractor;
import com.pelrolio.judicial.interactor.impl.HomeInteractorImpl;
import com.pelrolio.judicial.presenter.HomeMainPresenter;
import com.pelrolio.judicial.view.HomeMainView;

/**
 * HomePresenter Implements
 */
public class HomePresenterImpl implements HomeMainPresenter {

    private Context mContext = null;
    private HomeMainView mHomeView = null;
    private HomeMainInteractor mHomeInteractor = null;

    /**
     * Constructor.
     *
     * @param context  require Context.
     * @param homeView require HomeMainView.
     */
    public HomePresenterImpl(Context context, HomeMainView homeView) {
        // A null view is rejected at construction, but the context is not checked.
        if (homeView == null)
            throw new IllegalArgumentException("Constructor's parameters must not be Null");
        mContext = context;
        mHomeView = homeView;
        mHomeInteractor = new HomeInteractorImpl(context, homeView);
    }

    @Override
    public void initialized() {
        // mContext is passed again here even though the interactor already received the context in
        // its constructor.
        mHomeView.initializeViews(mHomeInteractor.getPagerFragments(mContext));
    }
}
