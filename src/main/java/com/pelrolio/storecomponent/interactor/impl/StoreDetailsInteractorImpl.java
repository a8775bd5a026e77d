/*
 * Fetches one store product's details from the server and passes the decoded StoreCommodityEntity,
 * or an error message, to the BaseMultiLoadedListener given at construction. getStoreDetails
 * chooses which request parameter carries the id and then posts asynchronously, so the result
 * arrives later through a callback rather than from the method. A reply counts as success only
 * when its code equals "1". Any other code passes on the server's own message, while a null body,
 * an error callback or a failure callback reports the shared friendly error string from resources.
 */
package com.pelrolio.storecomponent.interactor.impl;

import android.content.Context;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.interactor.StoreDetailsInteractor;
import com.pelrolio.storecomponent.view.StoreDetailsView;

/**
 * Explanation：商城详情业务类
 */
public class StoreDetailsInteractorImpl implements StoreDetailsInteractor {

    private Context context;
    private StoreDetailsView storeDetailsView;
    /**
     * Receives the outcome of getStoreDetails: onSuccess with index 0 and the response data, or
     * onError with a message.
     */
    private BaseMultiLoadedListener<StoreCommodityEntity> loadedListener;

    public StoreDetailsInteractorImpl(Context context, StoreDetailsView storeDetailsView, BaseMultiLoadedListener<StoreCommodityEntity> loadedListener) {
        this.context = context;
        this.storeDetailsView = storeDetailsView;
        this.loadedListener = loadedListener;
    }

    /**
     * 获取商城详情
     *
     * @param id
     */
    @Override
    public void getStoreDetails(String requestTag, String id, String from) {
        // from must be non-null, since equals is called on it. When from is "teacher_id", the id
        // is sent as writerId; any other value sends it as id to the same endpoint.
        if (from.equals("teacher_id")) {
            HttpClient httpClient = new HttpClient.Builder()
                    .tag(requestTag)
                    .url("api/sp/product/spProduct/anon/getProductById")
                    .params("writerId", id)
                    .bodyType(3, new TypeToken<BaseResultEntity<StoreCommodityEntity>>() {
                    }.getType())
                    .build();
            // The post returns at once; the listener fires later from one of the three callbacks
            // below.
            httpClient.post(context, new OnResultListener<BaseResultEntity<StoreCommodityEntity>>() {
                @Override
                public void onSuccess(BaseResultEntity<StoreCommodityEntity> reslutEntity) {
                    if (reslutEntity != null) {
                        // Putting the constant first keeps a null code from throwing; a null code
                        // takes the error branch.
                        if ("1".equals(reslutEntity.getCode())) {
                            loadedListener.onSuccess(0, reslutEntity.getData());
                        } else {
                            loadedListener.onError(reslutEntity.getMessage());
                        }
                    } else {
                        loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
                    }
                }

                // The HTTP code and msg are dropped, and only the generic resource string is
                // shown.
                @Override
                public void onError(int code, String msg) {
                    loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
                }

                @Override
                public void onFailure(String msg) {
                    loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
                }
            });
        } else {
            Log.e("getStoreDetails: ", "" + id);
            // "" + id turns a null id into the text "null" instead of throwing, whereas the
            // writerId branch passes id unchanged.
            HttpClient httpClient = new HttpClient.Builder()
                    .tag(requestTag)
                    .url("api/sp/product/spProduct/anon/getProductById")
                    .params("id", "" + id)
                    .bodyType(3, new TypeToken<BaseResultEntity<StoreCommodityEntity>>() {
                    }.getType())
                    .build();
            // Result handling matches the writerId branch: code "1" delivers the data, other codes
            // deliver the server message, and anything else delivers the friendly error.
            httpClient.post(context, new OnResultListener<BaseResultEntity<StoreCommodityEntity>>() {
                @Override
                public void onSuccess(BaseResultEntity<StoreCommodityEntity> reslutEntity) {
                    if (reslutEntity != null) {
                        if ("1".equals(reslutEntity.getCode())) {
                            loadedListener.onSuccess(0, reslutEntity.getData());
                        } else {
                            loadedListener.onError(reslutEntity.getMessage());
                        }
                    } else {
                        loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
                }

                @Override
                public void onFailure(String msg) {
                    loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
                }
            });
        }

    }
}
