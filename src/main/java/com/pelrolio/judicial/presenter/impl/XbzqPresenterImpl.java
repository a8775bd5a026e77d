/*
 * Loads a list of XbzqEntity items for a product code and id. loadData shows the shared loading
 * message and starts the interactor, which reports back through the listener methods here. On
 * success the list goes to the view, and on error or exception the message is shown. In all three
 * cases the loading indicator is hidden first.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.XbzqEntity;
import com.pelrolio.judicial.interactor.XbzqInteractor;
import com.pelrolio.judicial.interactor.impl.XbzqInteractorImpl;
import com.pelrolio.judicial.presenter.XbzqPresenter;
import com.pelrolio.judicial.view.XbzqView;

import java.util.ArrayList;

public class XbzqPresenterImpl implements XbzqPresenter, BaseMultiLoadedListener<ArrayList<XbzqEntity>> {
    private Context mContext;
    private XbzqView view;
    private XbzqInteractor interactor;

    public XbzqPresenterImpl(Context context, XbzqView view) {
        mContext = context;
        this.view = view;
        // The interactor holds this presenter as its listener.
        this.interactor = new XbzqInteractorImpl(context, this);
    }

    @Override
    public void loadData(String productCode, String id) {
        view.showLoading(mContext.getString(R.string.common_loading_message), true);
        interactor.loadData(productCode, id);
    }

    @Override
    public void onSuccess(int event_tag, ArrayList<XbzqEntity> data) {
        view.hideLoading();
        view.getData(data);
    }

    @Override
    public void onError(String msg) {
        // Both failure paths behave the same.
        view.hideLoading();
        view.showError(msg);
    }

    @Override
    public void onException(String msg) {
        view.hideLoading();
        view.showError(msg);
    }

}
