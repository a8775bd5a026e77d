/*
 * Presents a live-camp detail screen with its weekly plan. Four requests (banner, list data, plan
 * detail, join) go to one interactor, and their results return to onSuccess tagged 0 to 3. Only
 * loadData shows a loading indicator, and on success only its tag 1 result hides it. Both error
 * callbacks hide the indicator and show the message whichever request failed.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.entity.StudyCampDetailBannerEntity;
import com.pelrolio.judicial.entity.StudyCampDetailPlanEntity;
import com.pelrolio.judicial.interactor.StudyCampDetailInteractor;
import com.pelrolio.judicial.interactor.impl.StudyCampDetailInteractorImpl;
import com.pelrolio.judicial.presenter.StudyCampDetailPresenter;
import com.pelrolio.judicial.view.StudyCampDetailView;

import java.util.ArrayList;

/**
 * 直播营详情-周计划
 */
public class StudyCampDetailPresenterImpl implements StudyCampDetailPresenter, BaseMultiLoadedListener {
    private Context mContext;
    private StudyCampDetailView view;
    private StudyCampDetailInteractor interactor;

    public StudyCampDetailPresenterImpl(Context context, StudyCampDetailView view) {
        mContext = context;
        this.view = view;
        // This presenter is the interactor's listener, so all four requests share the callbacks
        // below.
        this.interactor = new StudyCampDetailInteractorImpl(context, this);
    }

    @Override
    public void loadBanner(String id) {
        interactor.loadBanner(id);
    }

    @Override
    public void loadData(String productCode, String sysId) {
        // Uses empty message text, unlike the presenters that use the common loading string.
        view.showLoading("", true);
        interactor.loadData(productCode, sysId);
    }

    @Override
    public void loadDetail(String packageId, String sysId) {
        interactor.loadDetail(packageId, sysId);
    }

    @Override
    public void join(String productCode, String sysId) {
        interactor.join(productCode, sysId);
    }

    @Override
    public void onSuccess(int event_tag, Object data) {
        // Tag 0 is the banner, 1 the list from loadData, 2 the plan from loadDetail and 3 the join
        // result passed as a String. Any other tag is ignored.
        if(event_tag == 0){
            view.getBanner((StudyCampDetailBannerEntity) data);
        }
        else if(event_tag == 1){
            // Only this branch hides the indicator on success, matching the one request that
            // showed it.
            view.hideLoading();
            view.getData((ArrayList) data);
        }
        else if(event_tag == 2) {
            view.getPlan((StudyCampDetailPlanEntity)data);
        }
        else if(event_tag == 3) {
            view.onJoinSuccess((String)data);
        }

    }

    @Override
    public void onError(String msg) {
        // hideLoading also runs when the failing request was banner, detail or join, none of which
        // showed the indicator.
        view.hideLoading();
        view.showError(msg);
    }

    @Override
    public void onException(String msg) {
        view.hideLoading();
        view.showError(msg);
    }


}
