/*
 * Runs a keyword product search and passes the matching StoreCommodityEntity list to the listener
 * given at construction. getSearch sends the search text as the "keywords" parameter and returns
 * at once. The asynchronous callback then delivers the list when the response code is "1", the
 * server's message for any other code, and the friendly error string for a null body, an error or
 * a failure.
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
import com.pelrolio.storecomponent.interactor.StoreSearchInteractor;
import com.pelrolio.storecomponent.view.StoreSearchListView;

import java.util.ArrayList;

/**
 * Explanation：商城搜索业务类
 */
public class StoreSearchInteractorImpl implements StoreSearchInteractor {

    /**
     * Replaced by the constructor; search results are delivered here with index 0.
     */
    private BaseMultiLoadedListener<ArrayList<StoreCommodityEntity>> loadedListener = null;
    private Context mContext = null;
    private StoreSearchListView searchListView;


    public StoreSearchInteractorImpl(Context context, BaseMultiLoadedListener<ArrayList<StoreCommodityEntity>> loadedListener, StoreSearchListView searchListView) {
        mContext = context;
        this.loadedListener = loadedListener;
        this.searchListView = searchListView;
    }

    /**
     * 获取搜索的数据
     *
     * @param requestTag
     * @param searchString
     */
    @Override
    public void getSearch(String requestTag, String searchString) {
        // searchString is sent as given, with no trimming or empty check in this method.
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/sp/product/spProduct/anon/getProductListByKeywords")
                .params("keywords", searchString)
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<StoreCommodityEntity>>>() {

                }.getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<ArrayList<StoreCommodityEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<StoreCommodityEntity>> reslutEntity) {
                if (reslutEntity != null) {
                    if ("1".equals(reslutEntity.getCode())) {
                        // A code "1" reply carrying an empty list still goes to onSuccess, so
                        // callers must handle zero results themselves.
                        loadedListener.onSuccess(0, reslutEntity.getData());
                    } else {
                        loadedListener.onError(reslutEntity.getMessage());
                    }
                } else {
                    loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                }
            }

            // The error code and msg are discarded in favour of the generic resource string.
            @Override
            public void onError(int code, String msg) {
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String msg) {
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }
        });
    }
}
