/*
 * Presents the package detail of a live camp. loadBanner and loadData forward to one interactor
 * whose results return to onSuccess, tagged 0 for the banner entity and 1 for the list data. Only
 * loadData shows a loading indicator, and on success only the tag 1 result hides it, so the banner
 * can arrive before or after the list without affecting the indicator.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.entity.StudyCampPackageEntity;
import com.pelrolio.judicial.interactor.StudyCampPackageInteractor;
import com.pelrolio.judicial.interactor.impl.StudyCampPackageInteractorImpl;
import com.pelrolio.judicial.presenter.StudyCampPackagePresenter;
import com.pelrolio.judicial.view.StudyCampPackageView;

import java.util.ArrayList;

/**
 * 直播营-套餐详情
 */
public class StudyCampPackagePresenterImpl implements StudyCampPackagePresenter, BaseMultiLoadedListener {
    private Context mContext;
    private StudyCampPackageView view;
    private StudyCampPackageInteractor interactor;

    public StudyCampPackagePresenterImpl(Context context, StudyCampPackageView view) {
        mContext = context;
        this.view = view;
        // This presenter receives the results of both requests, so the tags below are the only way
        // to tell them apart.
        this.interactor = new StudyCampPackageInteractorImpl(context, this);
    }

    @Override
    public void loadBanner(String id) {
        interactor.loadBanner(id);
    }

    @Override
    public void loadData(String productCode, String id) {
        view.showLoading("", true);
        interactor.loadData(productCode, id);
    }

    @Override
    public void onSuccess(int event_tag, Object data) {
        // Any tag other than 0 or 1 is ignored.
        if(event_tag == 0){
            view.getBanner((StudyCampPackageEntity) data);
        }
        else if(event_tag == 1){
            view.hideLoading();
            // Raw list cast, so the element type is left for the view to handle.
            view.getData((ArrayList) data);
        }

    }

    @Override
    public void onError(String msg) {
        // A failure of either request hides the indicator and shows the message.
        view.hideLoading();
        view.showError(msg);
    }

    @Override
    public void onException(String msg) {
        view.hideLoading();
        view.showError(msg);
    }

}
