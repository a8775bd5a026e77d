/*
 * Drives a paged commodity list. loadData shows loading unless the request is a pull-down refresh,
 * then asks the interactor for one page. onSuccess routes the returned list by event tag, either
 * replacing or appending the view's data. The interactor's constructor receives this presenter
 * before the view.
 */
package com.pelrolio.storecomponent.presenter.impl;

import android.content.Context;

import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.interactor.StoreCommodityListInteractor;
import com.pelrolio.storecomponent.interactor.impl.StoreCommodityListInteractorImpl;
import com.pelrolio.storecomponent.presenter.StoreCommodityListPresenter;
import com.pelrolio.storecomponent.view.StoreCommodityListView;

import java.util.ArrayList;

public class StoreCommodityListPresenterImpl implements StoreCommodityListPresenter, BaseMultiLoadedListener<ArrayList<StoreCommodityEntity>> {
    private Context mContext = null;
    private StoreCommodityListView storeCommodityListView = null;
    private StoreCommodityListInteractor storeCommodityListInteractor = null;

    public StoreCommodityListPresenterImpl(Context context, StoreCommodityListView storeCommodityListView) {
        mContext = context;
        this.storeCommodityListView = storeCommodityListView;
        this.storeCommodityListInteractor = new StoreCommodityListInteractorImpl(mContext, this, this.storeCommodityListView);
    }


    @Override
    public void loadData(String requestTag, int tag, String typeId, int pageNo, boolean isSwipeRefresh) {
        // With isSwipeRefresh true no loading message is shown, yet every callback below still
        // calls hideLoading.
        if (!isSwipeRefresh) {
            storeCommodityListView.showLoading(mContext.getString(R.string.common_loading_message), true);
        }
        // isSwipeRefresh is not forwarded, so whether onSuccess replaces or appends depends only
        // on the event tag that comes back with the result.
        storeCommodityListInteractor.loadData(requestTag, tag, typeId, pageNo);
    }

    @Override
    public void onSuccess(int event_tag, ArrayList<StoreCommodityEntity> data) {
        // hideLoading runs before the tag check, so loading is cleared even when the tag is
        // neither 266 nor 276; such a tag leaves the list untouched.
        storeCommodityListView.hideLoading();
        // 266: 刷新, 276: 加载更多
        if (event_tag == 266) {
            storeCommodityListView.refreshListData(data);
        } else if (event_tag == 276) {
            storeCommodityListView.loadmoreListData(data);
        }

    }

    @Override
    public void onError(String msg) {
        storeCommodityListView.hideLoading();
        // Both failure paths hide loading and then report through the view's showError.
        storeCommodityListView.showError(msg);
    }

    @Override
    public void onException(String msg) {
        storeCommodityListView.hideLoading();
        storeCommodityListView.showError(msg);
    }
}
