/*
 * Fetches a learning report for its view. loadData shows a loading indicator with an empty message
 * and starts the interactor, which calls back here. Success hides the indicator and passes the
 * report on, while an error or exception hides it and shows the message.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.entity.LearnReportEntity;
import com.pelrolio.judicial.interactor.LearnReportInteractor;
import com.pelrolio.judicial.interactor.impl.LearnReportInteractorImpl;
import com.pelrolio.judicial.presenter.LearnReportPresenter;
import com.pelrolio.judicial.view.LearnReportView;

/**
 * 学习报告的数据的获取
 */

public class LearnReportPresenterImpl implements LearnReportPresenter, BaseMultiLoadedListener<LearnReportEntity> {
    private LearnReportView learnReportView = null;
    private LearnReportInteractor learnReportInteractor = null;

    public LearnReportPresenterImpl(Context mContext, LearnReportView learnReportView) {
        this.learnReportView = learnReportView;
        // The context is only passed on to the interactor and is not kept as a field.
        learnReportInteractor = new LearnReportInteractorImpl(mContext, this);
    }

    @Override
    public void loadData(String requestTag) {
        learnReportView.showLoading("", true);
        learnReportInteractor.loadData(requestTag);
    }

    @Override
    public void onSuccess(int addOrDel, LearnReportEntity data) {
        learnReportView.hideLoading();
        learnReportView.getData(data);
    }

    @Override
    public void onError(String msg) {
        learnReportView.hideLoading();
        learnReportView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        learnReportView.hideLoading();
        learnReportView.showError(msg);
    }
}
