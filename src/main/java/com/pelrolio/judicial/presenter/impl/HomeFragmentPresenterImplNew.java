/*
 * Loads the newer home-page data, HomeFragmentEntityNew, for its view through an interactor that
 * calls back into this presenter. The refresh flag of the most recent load is stored so each
 * callback can tell whether it must hide a loading indicator. Refresh state is always cancelled,
 * data is always delivered on success, and errors are shown only for loads that are not swipe
 * refreshes.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.entity.HomeFragmentEntityNew;
import com.pelrolio.judicial.interactor.HomeFragmentInteractorNew;
import com.pelrolio.judicial.interactor.impl.HomeFragmentInteractorImplNew;
import com.pelrolio.judicial.presenter.HomeFragmentPresenterNew;
import com.pelrolio.judicial.view.HomeFragmentViewNew;

/**
 * HomeFragmentPresenterNew Implements
 */
public class HomeFragmentPresenterImplNew implements HomeFragmentPresenterNew, BaseMultiLoadedListener<HomeFragmentEntityNew> {

    private Context mContext = null;
    private HomeFragmentViewNew homeFragmentViewNew = null;
    private HomeFragmentInteractorNew homeFragmentInteractor = null;
    /**
     * Shared between loadData and the callbacks. Only the latest value is kept, so overlapping
     * loads share one flag.
     */
    private boolean flag;
    /**
     * Constructor.
     *
     * @param context  require Context.
     * @param homeFragmentViewNew require HomeFragmentViewNew.
     */
    public HomeFragmentPresenterImplNew(Context context, HomeFragmentViewNew homeFragmentViewNew) {
        this.mContext = context;
        this.homeFragmentViewNew = homeFragmentViewNew;
        homeFragmentInteractor = new HomeFragmentInteractorImplNew(mContext, this, homeFragmentViewNew);
    }

    @Override
    public void loadData(String requestTag, boolean flag) {
        this.flag = flag;
        if (!flag) {
            homeFragmentViewNew.showLoading("", true);
        }
        // The interactor also receives the flag, so it can act on the refresh state itself.
        homeFragmentInteractor.loadData(requestTag, flag);
    }

    @Override
    public void onSuccess(int tag, HomeFragmentEntityNew entity) {
        // Cancelled first and unconditionally, so a pull-to-refresh spinner stops even when
        // loading was never shown.
        homeFragmentViewNew.cancleRefresh();
        if (!flag)
            homeFragmentViewNew.hideLoading();
        homeFragmentViewNew.getHomeData(entity);
    }

    @Override
    public void onError(String error) {
        homeFragmentViewNew.cancleRefresh();
        // For a swipe refresh, nothing beyond cancelling the refresh happens, so the failure is
        // silent to the user.
        if (!flag) {
            homeFragmentViewNew.hideLoading();
            homeFragmentViewNew.showError(error);
        }
    }

    @Override
    public void onException(String error) {
        homeFragmentViewNew.cancleRefresh();
        if (!flag) {
            homeFragmentViewNew.hideLoading();
            homeFragmentViewNew.showError(error);
        }
    }
}
