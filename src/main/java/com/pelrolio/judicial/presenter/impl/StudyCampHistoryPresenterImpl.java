/*
 * Loads past sessions of the live camp for a product code and id. loadData shows the common
 * loading message and starts the interactor, which calls back here with a typed list or an error.
 * Each callback hides the loading indicator before passing the list or the message to the view,
 * and the event tag is never read.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.StudyCampHistoryEntity;
import com.pelrolio.judicial.interactor.StudyCampHistoryInteractor;
import com.pelrolio.judicial.interactor.impl.StudyCampHistoryInteractorImpl;
import com.pelrolio.judicial.presenter.StudyCampHistoryPresenter;
import com.pelrolio.judicial.view.StudyCampHistoryView;

import java.util.ArrayList;

/**
 * 直播营往期
 */
public class StudyCampHistoryPresenterImpl implements StudyCampHistoryPresenter, BaseMultiLoadedListener<ArrayList<StudyCampHistoryEntity>> {
    private Context mContext;
    private StudyCampHistoryView view;
    private StudyCampHistoryInteractor interactor;

    public StudyCampHistoryPresenterImpl(Context context, StudyCampHistoryView view) {
        mContext = context;
        this.view = view;
        // Registering this presenter as the listener ties the interactor's results to this
        // presenter's view.
        this.interactor = new StudyCampHistoryInteractorImpl(context, this);
    }

    @Override
    public void loadData(String productCode, String id) {
        // Needs mContext to resolve the shared loading string.
        view.showLoading(mContext.getString(R.string.common_loading_message), true);
        interactor.loadData(productCode,id);
    }

    @Override
    public void onSuccess(int event_tag, ArrayList<StudyCampHistoryEntity> data) {
        view.hideLoading();
        // The list reaches the view as the interactor delivered it, and an empty list is passed on
        // unchanged.
        view.getData(data);
    }

    @Override
    public void onError(String msg) {
        // onError and onException are handled identically.
        view.hideLoading();
        view.showError(msg);
    }

    @Override
    public void onException(String msg) {
        view.hideLoading();
        view.showError(msg);
    }

}
