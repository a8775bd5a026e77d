/*
 * Loads store commodities for a given id and shows them on StoreCommodityForTeacherIdView.
 * getRefreshCommodity shows a loading message and forwards to
 * StoreCommodityForTeacherIdInteractorImpl, which reports back through this presenter's callbacks.
 * Success goes to the view, while both failure callbacks show a short Toast through the stored
 * context instead of a view method.
 */
package com.pelrolio.mediacomponent.presenter.impl;

import android.content.Context;
import android.widget.Toast;

import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.interactor.StoreCommodityForTeacherIdInteractor;
import com.pelrolio.mediacomponent.interactor.impl.StoreCommodityForTeacherIdInteractorImpl;
import com.pelrolio.mediacomponent.presenter.StorecCommodityForTeacherIdPresenter;
import com.pelrolio.mediacomponent.view.StoreCommodityForTeacherIdView;

public class StorecCommodityForTeacherIdPresenterImpl implements StorecCommodityForTeacherIdPresenter, BaseMultiLoadedListener<StoreCommodityEntity> {
    private Context context;
    private StoreCommodityForTeacherIdView commodityForTeacherIdView;
    private StoreCommodityForTeacherIdInteractor commodityForTeacherIdInteractor;

    public StorecCommodityForTeacherIdPresenterImpl(Context context, StoreCommodityForTeacherIdView commodityForTeacherIdView) {
        this.context = context;
        this.commodityForTeacherIdView = commodityForTeacherIdView;
        // This presenter is passed as the listener, so the interactor's results arrive in
        // onSuccess, onError and onException.
        commodityForTeacherIdInteractor = new StoreCommodityForTeacherIdInteractorImpl(context, commodityForTeacherIdView, this);
    }

    @Override
    public void getRefreshCommodity(String tag, String id) {
        // Passes false as the second argument, where the select and type presenters pass true.
        commodityForTeacherIdView.showLoading(context.getString(R.string.common_loading_message), false);

        // Both the tag and the id go to the interactor unchanged.
        commodityForTeacherIdInteractor.getRefreshCommodity(tag, id);
    }

    @Override
    public void onSuccess(int event_tag, StoreCommodityEntity data) {
        commodityForTeacherIdView.hideLoading();
        commodityForTeacherIdView.getCommodityOfteacherId(data);

    }

    @Override
    public void onError(String message) {
        commodityForTeacherIdView.hideLoading();

        // Errors are shown directly as a Toast, so the view gets no error callback.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onException(String message) {

        // Matches onError: hide loading, then show a short Toast.
        commodityForTeacherIdView.hideLoading();
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
