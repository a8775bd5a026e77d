/*
 * Loads home-page data for a view through an interactor that reports back here. The refresh flag
 * from the last loadData call is kept so the callbacks know whether loading was shown. For a swipe
 * refresh, loading is neither shown nor hidden and errors are not displayed. The refresh state is
 * cancelled in every case, and a success still delivers the data.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.entity.HomeFragmentEntity;
import com.pelrolio.judicial.interactor.HomeFragmentInteractor;
import com.pelrolio.judicial.interactor.impl.HomeFragmentInteractorImpl;
import com.pelrolio.judicial.presenter.HomeFragmentPresenter;
import com.pelrolio.judicial.view.HomeFragmentView;

/**
 * HomeFragmentPresenter Implements
 */
public class HomeFragmentPresenterImpl implements HomeFragmentPresenter, BaseMultiLoadedListener<HomeFragmentEntity> {

    private Context mContext = null;
    private HomeFragmentView homeFragmentView = null;
    private HomeFragmentInteractor homeFragmentInteractor = null;
    /**
     * Overwritten by each loadData call. If two loads overlap, the callbacks of the earlier one
     * see the later flag.
     */
    private boolean flag;

    /**
     * Constructor.
     *
     * @param context  require Context.
     * @param homeFragmentView require HomeFragmentView
     */
    public HomeFragmentPresenterImpl(Context context, HomeFragmentView homeFragmentView) {
        this.mContext = context;
        this.homeFragmentView = homeFragmentView;
        homeFragmentInteractor = new HomeFragmentInteractorImpl(mContext,this, homeFragmentView);
    }

    @Override
    public void loadData(String requestTag,boolean flag) {
        this.flag=flag;
        if (!flag) {
            homeFragmentView.showLoading("", true);
        }
        // The flag is forwarded too, so the interactor sees the same refresh state.
        homeFragmentInteractor.loadData( requestTag, flag);
    }

    @Override
    public void onSuccess(int tag, HomeFragmentEntity entity) {
            // Runs on every success, whether or not the load was a swipe refresh.
            homeFragmentView.cancleRefresh();
        if(!flag)
            homeFragmentView.hideLoading();
        homeFragmentView.getHomeData(entity);
    }

    @Override
    public void onError(String error) {
        homeFragmentView.cancleRefresh();
        // During a swipe refresh the error is dropped after the refresh is cancelled, so the user
        // sees no message.
        if(!flag) {
            homeFragmentView.hideLoading();
            homeFragmentView.showError(error);
        }
    }

    @Override
    public void onException(String error) {
        homeFragmentView.cancleRefresh();
        if(!flag) {
            homeFragmentView.hideLoading();
            homeFragmentView.showError(error);
        }
    }
}
