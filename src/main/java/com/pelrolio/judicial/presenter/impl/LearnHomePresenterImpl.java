/*
 * Loads the data for the learning home page and lets the caller choose whether a loading indicator
 * appears. loadData stores that choice in a field, and each callback reads it back, so the
 * indicator is hidden only when it was shown.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.entity.LearnHomeEntity;
import com.pelrolio.judicial.interactor.LearnHomeInteractor;
import com.pelrolio.judicial.interactor.impl.LearnHomeInteractorImpl;
import com.pelrolio.judicial.presenter.LearnHomePresenter;
import com.pelrolio.judicial.view.LearnHomeView;

/**
 * 学习的Presenter的实现类
 */

public class LearnHomePresenterImpl implements LearnHomePresenter, BaseMultiLoadedListener<LearnHomeEntity> {
    private Context mContext;
    private LearnHomeInteractor learnHomeInteractor;
    private LearnHomeView learnHomeView;
    /**
     * Shared between loadData and the three callbacks; each loadData call overwrites it, so the
     * callbacks follow the choice of the most recent request.
     */
    private boolean showLoading = false;

    public LearnHomePresenterImpl(Context context, LearnHomeView learnHomeView) {
        mContext = context;
        this.learnHomeView = learnHomeView;
        learnHomeInteractor = new LearnHomeInteractorImpl(context, this);
    }

    @Override
    public void loadData(String requestTag, boolean showLoading) {
        this.showLoading = showLoading;
        if (showLoading) {
            learnHomeView.showLoading("正在加载中", true);
        }
        learnHomeInteractor.loadData(requestTag);
    }

    @Override
    public void onSuccess(int addOrDel, LearnHomeEntity data) {
        if (showLoading) {
            learnHomeView.hideLoading();
        }
        // The data reaches the view whether or not the indicator was shown, and the same holds for
        // error messages below.
        learnHomeView.getData(data);
    }

    @Override
    public void onError(String msg) {
        if (showLoading) {
            learnHomeView.hideLoading();
        }
        learnHomeView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        if (showLoading) {
            learnHomeView.hideLoading();
        }
        learnHomeView.showError(msg);
    }
}
