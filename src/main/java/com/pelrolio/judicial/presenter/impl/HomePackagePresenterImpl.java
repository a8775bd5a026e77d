/*
 * Fetches the list of packages for a home screen. loadData shows a loading indicator with an empty
 * message and asks the interactor, which answers through the callbacks implemented here. Success
 * hides the indicator and hands the list to the view, while errors and exceptions both hide it and
 * show the message the same way.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.entity.HomePackageEntity;
import com.pelrolio.judicial.interactor.HomePackageInteractor;
import com.pelrolio.judicial.interactor.impl.HomePackageInteractorImpl;
import com.pelrolio.judicial.presenter.HomePackagePresenter;
import com.pelrolio.judicial.view.HomePackageView;

import java.util.ArrayList;

/**
 * 套餐数据的请求实现类
 */

public class HomePackagePresenterImpl implements HomePackagePresenter,
        BaseMultiLoadedListener<ArrayList<HomePackageEntity>> {
    private HomePackageView homePackageView = null;
    private HomePackageInteractor homePackageInteractor = null;

    public HomePackagePresenterImpl(Context context, HomePackageView homePackageView) {
        this.homePackageView = homePackageView;
        homePackageInteractor = new HomePackageInteractorImpl(context, this);

    }

    @Override
    public void loadData(String requestTag) {
        homePackageView.showLoading("", true);
        homePackageInteractor.loadData(requestTag);

    }

    @Override
    public void onSuccess(int addOrDel, ArrayList<HomePackageEntity> data) {
        homePackageView.hideLoading();
        homePackageView.getData(data);

    }

    @Override
    public void onError(String msg) {
        homePackageView.hideLoading();
        homePackageView.showError(msg);

    }

    @Override
    public void onException(String msg) {
        homePackageView.hideLoading();
        homePackageView.showError(msg);

    }
}
