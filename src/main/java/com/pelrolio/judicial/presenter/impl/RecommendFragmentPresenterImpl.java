/*
 * Drives the recommendation screen of the home fragment. Four load methods forward to one
 * interactor, which reports every result through the single onSuccess callback, using event_tag to
 * tell the data apart: 0 for main data, 1 for banners, 2 for other items and 3 for a list given to
 * get360. Only loadData can show a loading indicator, and it records in the showLoading field
 * whether it did; the callbacks read that field to decide whether to hide the indicator and show
 * errors. Every callback also ends a pull-to-refresh through cancelRefresh.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.entity.RecommendBannerListEntity;
import com.pelrolio.judicial.entity.RecommendEntity;
import com.pelrolio.judicial.entity.RecommendOtherEntity;
import com.pelrolio.judicial.interactor.RecommendFragmentInteractor;
import com.pelrolio.judicial.interactor.impl.RecommendFragmentInteractorImpl;
import com.pelrolio.judicial.presenter.RecommendFragmentPresenter;
import com.pelrolio.judicial.view.RecommendFragmentView;

import java.util.ArrayList;

/**
 * 首页Fragment推荐
 */
public class RecommendFragmentPresenterImpl implements RecommendFragmentPresenter, BaseMultiLoadedListener {
    private RecommendFragmentView recommendFragmentView;
    private RecommendFragmentInteractor recommendFragmentInteractor;
    /**
     * Set on each loadData call and read by every callback, including those answering banner,
     * other and 360 requests. It reflects the most recent loadData choice, not the request that is
     * answering.
     */
    private boolean showLoading = false;


    public RecommendFragmentPresenterImpl(Context context, RecommendFragmentView recommendFragmentView){
        this.recommendFragmentView = recommendFragmentView;
        recommendFragmentInteractor = new RecommendFragmentInteractorImpl(context, this);
    }

    @Override
    public void loadData(String productCode, String zkg, boolean showLoading) {
        this.showLoading = showLoading;
        // With showLoading false, no indicator is shown, and the error callbacks below then show
        // no message either.
        if (showLoading) recommendFragmentView.showLoading("", true);
        recommendFragmentInteractor.loadData(productCode, zkg);
    }

    @Override
    public void loadBanner(String product_id) {
        recommendFragmentInteractor.loadBanner(product_id);
    }

    @Override
    public void loadOther(String product_id) {
        recommendFragmentInteractor.loadOther(product_id);
    }

    @Override
    public void load360(String product_id) {
        recommendFragmentInteractor.load360(product_id);
    }

    @Override
    public void onSuccess(int event_tag, Object data) {
        // Called for every tag, so a refresh spinner stops whichever request finishes.
        recommendFragmentView.cancelRefresh();
        if (showLoading) recommendFragmentView.hideLoading();
        // Tags must match what the interactor sends. An unknown tag is ignored after refresh and
        // loading are cleared, and a tag paired with the wrong data type throws ClassCastException
        // at the cast.
        if (event_tag == 0) {
            recommendFragmentView.getData((RecommendEntity) data);
        } else if (event_tag == 1) {
            recommendFragmentView.getBanners((RecommendBannerListEntity) data);
        } else if (event_tag == 2) {
            recommendFragmentView.getOther((RecommendOtherEntity) data);
        } else if (event_tag == 3) {
            // Raw ArrayList cast, so the element type is not checked here.
            recommendFragmentView.get360((ArrayList) data);
        }
    }

    @Override
    public void onError(String msg) {
        recommendFragmentView.cancelRefresh();
        // When loading was not shown, a failure only stops the refresh and the message is dropped.
        if (showLoading) {
            recommendFragmentView.hideLoading();
            recommendFragmentView.showError(msg);
        }
    }

    @Override
    public void onException(String msg) {
        recommendFragmentView.cancelRefresh();
        if (showLoading) {
            recommendFragmentView.hideLoading();
            recommendFragmentView.showError(msg);
        }
    }

}
