/*
 * Presents a product series list. loadData shows a loading indicator and requests the list by
 * product code, id and type, while loadXxbInfo requests a separate text value with no indicator.
 * The interactor returns both through onSuccess, tagged 0 for the list and 1 for the string.
 * Either failure callback hides the indicator and shows the message.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.interactor.ZxxProductListInteractor;
import com.pelrolio.judicial.interactor.impl.ZxxProductListInteractorImpl;
import com.pelrolio.judicial.presenter.ZxxProductListPresenter;
import com.pelrolio.judicial.view.ZxxProductListView;

import java.util.ArrayList;

/**
 * 系列
 */
public class ZxxProductListPresenterImpl implements ZxxProductListPresenter, BaseMultiLoadedListener {
    private Context mContext;
    private ZxxProductListView view;
    private ZxxProductListInteractor interactor;

    public ZxxProductListPresenterImpl(Context context, ZxxProductListView view) {
        mContext = context;
        this.view = view;
        // This presenter is the listener for both requests.
        this.interactor = new ZxxProductListInteractorImpl(context, this);
    }

    @Override
    public void loadData(String productCode, String id, String type) {
        view.showLoading("", true);
        interactor.loadData(productCode, id, type);
    }

    @Override
    public void loadXxbInfo(String productCode) {
        interactor.loadXxbInfo(productCode);
    }

    @Override
    public void onSuccess(int event_tag, Object data) {
        // Only tag 0 hides the indicator, since only loadData shows it. Tag 1 data is cast to
        // String, and other tags are ignored.
        if (event_tag == 0) {
            view.hideLoading();
            ArrayList zxxEntities = (ArrayList) data;
            view.getData(zxxEntities);
        } else if (event_tag == 1) {
            view.getXXbInfo((String) data);
        }
    }

    @Override
    public void onError(String msg) {
        // Also runs when loadXxbInfo fails, so hideLoading can be called with no indicator
        // showing.
        view.hideLoading();
        view.showError(msg);
    }

    @Override
    public void onException(String msg) {
        view.hideLoading();
        view.showError(msg);
    }

}
