/*
 * Loads pages of action-info entries and hands each one to the view as a fresh list or as an
 * appended page. The presenter builds its interactor and passes itself in as the listener, so
 * requests go out through getInformationType and results come back through onSuccess, onError or
 * onException. The swipe-refresh flag from the latest request is shared state that every callback
 * reads to decide whether hideLoading runs.
 */
package com.pelrolio.judicial.presenter.impl;

import android.content.Context;

import com.pelrolio.app.entity.actioninfo.ActionInfoEntity;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.interactor.InformationInteractor;
import com.pelrolio.judicial.interactor.impl.InformationInteractorImpl;
import com.pelrolio.judicial.model.InformationModel;
import com.pelrolio.judicial.presenter.InformationPresenter;
import com.pelrolio.judicial.view.InformationView;

import java.util.List;

public class InformationPresenterImpl implements InformationPresenter, BaseMultiLoadedListener<List<ActionInfoEntity>> {

    private Context context;
    private InformationView typeView;
    private InformationInteractor informationInteractor;
    /**
     * Overwritten by every getInformationType call and read later by whichever callback arrives,
     * so a callback sees the value of the most recent request.
     */
    boolean isSwipeRefresh;

    public InformationPresenterImpl(Context context, InformationModel infoModel, InformationView typeView) {
        this.context = context;
        this.typeView = typeView;
        this.informationInteractor = new InformationInteractorImpl(context, infoModel, typeView, this);
    }

    @Override
    public void getInformationType(String tag, int eventTag, int pageNum, boolean isSwipeRefresh) {
        // Stored before the request starts so the value is in place by the time a callback reads
        // it.
        this.isSwipeRefresh = isSwipeRefresh;
        informationInteractor.getInformationType(tag, eventTag, pageNum);
    }

    @Override
    public void onSuccess(int event_tag, List<ActionInfoEntity> data) {
        // A request made by swipe-refresh skips hideLoading here, and the same check guards both
        // error paths.
        if (!isSwipeRefresh) {
            typeView.hideLoading();
        }
        // 266: refresh, 276: load more
        if (event_tag == 266) {
            typeView.getRefreshInformations(data);
        } else if (event_tag == 276) {
            typeView.getLordmoreInformations(data);
        }
    }

    @Override
    public void onError(String data) {
        if (!isSwipeRefresh) {
            typeView.hideLoading();
        }
        typeView.showError(data);
    }

    @Override
    public void onException(String msg) {
        if (!isSwipeRefresh) {
            typeView.hideLoading();
        }
        typeView.showError(msg);
    }
}
