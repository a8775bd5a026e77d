/*
 * Loads a category list, then a broadcast web-info record, and delivers both together as one
 * StoreTypeAndWebEntity. getType posts for the child categories of the given parent id. Only when
 * that reply has code "1" does loadWebInfo issue a second request under the same request tag. The
 * second request never produces an error: whatever its outcome, the listener gets onSuccess with
 * the categories, paired with web info when available and with null otherwise. Errors reach the
 * listener only from the first request.
 */
package com.pelrolio.storecomponent.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.WebInfoEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.entity.StoreTypeAndWebEntity;
import com.pelrolio.storecomponent.entity.StoreTypeEntity;
import com.pelrolio.storecomponent.interactor.StoreTypeInteractor;
import com.pelrolio.storecomponent.view.StoreTypeView;

import java.util.ArrayList;

/**
 * Explanation：商城分类业务类
 */
public class StoreTypeInteractorImpl implements StoreTypeInteractor {

    private BaseMultiLoadedListener<StoreTypeAndWebEntity> loadedListener = null;
    private Context mContext = null;
    private StoreTypeView storeTypeView;


    public StoreTypeInteractorImpl(Context context, BaseMultiLoadedListener<StoreTypeAndWebEntity> loadedListener, StoreTypeView commodityView) {
        mContext = context;
        this.loadedListener = loadedListener;
        this.storeTypeView = commodityView;
    }


    /**
     * 获取分类
     *
     * @param requestTag
     * @param type
     */
    @Override
    public void getType(final String requestTag, String type) {
        // requestTag is declared final so the anonymous callback can hand it to loadWebInfo,
        // tagging both calls alike.
        HttpClient client = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/sp/splb/spProdLb/anon/getProdLbList2")
                .params("parentId", type)
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<StoreTypeEntity>>>() {
                }.getType())
                .build();
        client.post(mContext, new OnResultListener<BaseResultEntity<ArrayList<StoreTypeEntity>>>() {
            @Override
            public void onSuccess(final BaseResultEntity<ArrayList<StoreTypeEntity>> reslutEntity) {
                if (reslutEntity != null) {
                    if ("1".equals(reslutEntity.getCode())) {
                        // The listener is not called yet; the categories are held until the second
                        // reply arrives.
                        loadWebInfo(requestTag, reslutEntity.getData());
                    } else {
                        // A non-"1" code stops the chain here, so the web-info request is not
                        // sent.
                        loadedListener.onError(reslutEntity.getMessage());
                    }
                } else {
                    loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                }
            }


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

    /**
     * data is final so all three callbacks below can capture it and deliver it whatever happens.
     */
    private void loadWebInfo(String requestTag, final ArrayList<StoreTypeEntity> data) {
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/sp/product/spProduct/anon/getBroadcast")
                .params("type", "2")
                .bodyType(3, new TypeToken<BaseResultEntity<WebInfoEntity>>() {
                }.getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<WebInfoEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<WebInfoEntity> webInfoEntityBaseResultEntity) {
                // A null reply body gives a pair with null web info, and a body whose data is null
                // gives the same result.
                StoreTypeAndWebEntity entity = new StoreTypeAndWebEntity(data,
                        webInfoEntityBaseResultEntity != null ? webInfoEntityBaseResultEntity.getData() : null);
                loadedListener.onSuccess(0, entity);
            }

            // Error and failure still report success with null web info, so a broken broadcast
            // request does not hide categories that already loaded.
            @Override
            public void onError(int code, String msg) {
                StoreTypeAndWebEntity entity = new StoreTypeAndWebEntity(data, null);
                loadedListener.onSuccess(0, entity);
            }

            @Override
            public void onFailure(String msg) {
                StoreTypeAndWebEntity entity = new StoreTypeAndWebEntity(data, null);
                loadedListener.onSuccess(0, entity);
            }
        });
    }
}
