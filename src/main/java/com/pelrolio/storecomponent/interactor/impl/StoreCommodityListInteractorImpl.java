/*
 * Fetches one page of a category's commodities from the product list endpoint, ten per page, and
 * hands the parsed list to the listener. The caller's eventTag goes back unchanged on success, so
 * one shared listener can tell requests apart. Code "1" yields onSuccess with the data as it
 * comes. Any other code yields the server message. A null reply yields the empty message, while
 * HTTP errors and transport failures yield the friendly error string.
 */
package com.pelrolio.storecomponent.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.interactor.StoreCommodityListInteractor;
import com.pelrolio.storecomponent.view.StoreCommodityListView;

import java.util.ArrayList;

public class StoreCommodityListInteractorImpl implements StoreCommodityListInteractor{

    private Context mContext;
    private BaseMultiLoadedListener<ArrayList<StoreCommodityEntity>> loadedListener = null;
    private StoreCommodityListView storeCommodityListView;

    public StoreCommodityListInteractorImpl(Context mContext, BaseMultiLoadedListener<ArrayList<StoreCommodityEntity>> loadedListener, StoreCommodityListView storeCommodityListView) {
        this.mContext = mContext;
        this.loadedListener = loadedListener;
        this.storeCommodityListView = storeCommodityListView;
    }

    @Override
    public void loadData(String tag, int eventTag, String typeId, int pageNum) {
        // pageNum is sent as a decimal string, and pageSize is fixed at 10, the same size the list
        // fragment checks to decide whether to offer load more.
        HttpClient client = new HttpClient.Builder()
                .url("api/sp/product/spProduct/anon/getProductList")
                .params("typeId", typeId)
                .params("pageNum", pageNum + "")
                .params("pageSize", "10")
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<StoreCommodityEntity>>>() {
                }.getType())
                .build();
        client.post(mContext, new OnResultListener<BaseResultEntity<ArrayList<StoreCommodityEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<StoreCommodityEntity>> result) {
                if (result != null) {
                    // Data is not null-checked here, so a code "1" reply without data still
                    // reaches onSuccess, with null.
                    if ("1".equals(result.getCode())) {
                        //成功
                        loadedListener.onSuccess(eventTag, result.getData());
                    } else {
                        //错误
                        loadedListener.onError(result.getMessage());
                    }
                } else {
                    // A null reply is reported with the empty message string rather than the
                    // friendly error string.
                    loadedListener.onError(mContext.getString(R.string.common_empty_msg));
                }
            }

            @Override
            public void onError(int status, String message) {
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }
        });
    }
}
