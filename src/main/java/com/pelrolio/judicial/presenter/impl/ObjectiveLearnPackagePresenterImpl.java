/*
 * Presents an objective-question knowledge package. loadData shows a blocking loading message and
 * then asks the interactor for a product. The interactor reports back through this object's
 * listener callbacks. Every callback first hides the loading indicator, then either hands the
 * entity to the view or shows the error text, so the indicator opened by loadData is closed
 * whichever outcome arrives.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.ObjLearnPackageEntity;
import com.pelrolio.judicial.interactor.ObjectiveLearnPackageInteractor;
import com.pelrolio.judicial.interactor.impl.ObjectiveLearnPackageInteractorImpl;
import com.pelrolio.judicial.presenter.ObjectiveLearnPackagePresenter;
import com.pelrolio.judicial.view.ObjectiveLearnPackageView;

/**
 * 客观题知识包
 */
public class ObjectiveLearnPackagePresenterImpl implements ObjectiveLearnPackagePresenter, BaseMultiLoadedListener<ObjLearnPackageEntity> {
    private Context mContext;
    private ObjectiveLearnPackageView view;
    private ObjectiveLearnPackageInteractor interactor;

    public ObjectiveLearnPackagePresenterImpl(Context context, ObjectiveLearnPackageView view) {
        mContext = context;
        this.view = view;
        // The interactor is given this presenter as its listener, so its results come back through
        // onSuccess, onError and onException below.
        this.interactor = new ObjectiveLearnPackageInteractorImpl(context, this);
    }

    @Override
    public void loadData(String product_id) {
        // The loading text is resolved from string resources through the context, so mContext must
        // still be usable when this runs.
        view.showLoading(mContext.getString(R.string.common_loading_message), true);
        interactor.loadData(product_id);
    }

    @Override
    public void onSuccess(int event_tag, ObjLearnPackageEntity data) {
        // event_tag is ignored here, so any success is treated as the package entity.
        view.hideLoading();
        view.getData(data);
    }

    @Override
    public void onError(String msg) {
        view.hideLoading();
        view.showError(msg);
    }

    @Override
    public void onException(String msg) {
        view.hideLoading();
        view.showError(msg);
    }

}
