/*
 * Supplies a study-material screen with two results over one listener: loadLaws fetches a law list
 * and loadData fetches materials filtered by class, law and service type. The interactor signals
 * which result it is sending with the first onSuccess argument. Both results arrive as a raw
 * ArrayList because the listener is used without a type parameter.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.interactor.LearnMaterialInteractor;
import com.pelrolio.judicial.interactor.impl.LearnMaterialInteractorImpl;
import com.pelrolio.judicial.presenter.LearnMaterialPresenter;
import com.pelrolio.judicial.view.LearnMaterialView;

import java.util.ArrayList;

/**
 * 学习资料的数据的获取
 */

public class LearnMaterialPresenterImpl implements LearnMaterialPresenter, BaseMultiLoadedListener {
    private LearnMaterialInteractor learnMaterialInteractor;
    private LearnMaterialView learnMaterialView;
    private Context mContext;

    public LearnMaterialPresenterImpl(Context mContext, LearnMaterialView learnMaterialView) {
        this.mContext = mContext;
        this.learnMaterialView = learnMaterialView;
        learnMaterialInteractor = new LearnMaterialInteractorImpl(mContext, this);
    }

    @Override
    public void loadLaws(String requestTag, String classId) {
        // This request shows no indicator, matching the event-0 branch, which does not hide one.
        learnMaterialInteractor.loadLaws(requestTag, classId);
    }

    @Override
    public void loadData(String requestTag, String classId, String lawId, String serviceType) {
        learnMaterialView.showLoading("", true);
        learnMaterialInteractor.loadData(requestTag, classId, lawId, serviceType);
    }

    @Override
    public void onSuccess(int addOrDel, Object data) {
        // 0 carries the law list and 1 the materials; other numbers are dropped, while an error
        // from either request hides the indicator.
        if (addOrDel == 0) {
            learnMaterialView.getLaws((ArrayList) data);
        } else if (addOrDel == 1) {
            learnMaterialView.hideLoading();
            learnMaterialView.getData((ArrayList) data);
        }
    }

    @Override
    public void onError(String msg) {
        learnMaterialView.hideLoading();
        learnMaterialView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        learnMaterialView.hideLoading();
        learnMaterialView.showError(msg);
    }
}
