/*
 * Checks the shopping cart with the server and returns the resulting
 * StoreCommoditySpecialOffersEntity to the listener given at construction. getRefreshCommodity
 * turns the SparseArray of cart items into a list of product entries and adds the current user id
 * from AppApplication. It serialises the whole request to JSON as the "data" parameter and posts
 * it asynchronously. The callback delivers the data when the code is "1", the server's message for
 * another code, and the friendly error string otherwise.
 */
package com.pelrolio.storecomponent.interactor.impl;

import android.content.Context;
import android.util.SparseArray;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.entity.StoreCommoditySpecialOffersEntity;
import com.pelrolio.storecomponent.entity.StoreRequestVerifyEntity;
import com.pelrolio.storecomponent.entity.StoreRequestVerifyProductListEntity;
import com.pelrolio.storecomponent.interactor.StoreVerifyCartInteractor;
import com.pelrolio.storecomponent.view.StoreVerifyCartView;

import java.util.ArrayList;

/**
 * Explanation：验证购物车业务类
 */
public class StoreVerifyCartInteractorImpl implements StoreVerifyCartInteractor {

    private Context context;
    private StoreVerifyCartView verifyCartView;
    /**
     * Receives the validated cart result with index 0, or an error message.
     */
    private BaseMultiLoadedListener<StoreCommoditySpecialOffersEntity> loadedListener;

    public StoreVerifyCartInteractorImpl(Context context, StoreVerifyCartView verifyCartView, BaseMultiLoadedListener<StoreCommoditySpecialOffersEntity> loadedListener) {
        this.context = context;
        this.verifyCartView = verifyCartView;
        this.loadedListener = loadedListener;
    }

    /**
     * 刷新购物车
     *
     * @param requestTag
     */
    @Override
    public void getRefreshCommodity(String requestTag, SparseArray<StoreCommodityEntity> commoditys) {
        // 创建请求参数，将commoditys转成ArrayList<StoreRequestVerifyProductListEntity>
        StoreRequestVerifyEntity storeRequestVerifyEntity = new StoreRequestVerifyEntity();
        // One variable is reused, but each pass creates a new object, so the list holds distinct
        // entries.
        StoreRequestVerifyProductListEntity entity;
        ArrayList<StoreRequestVerifyProductListEntity> entities = new ArrayList<>();
        // SparseArray iterates keys in ascending order, so entries are sent sorted by key whatever
        // order items were added; keys 42 then 7 send 7 first. An empty cart sends an empty
        // productList.
        for (int i = 0; i < commoditys.size(); i++) {
            // Each entry pairs the SparseArray key with that item's quantity, so every value in
            // the array must be non-null.
            entity = new StoreRequestVerifyProductListEntity(commoditys.keyAt(i), commoditys.valueAt(i).getQuantity());
            entities.add(entity);
        }
        // The user id is read from the application singleton at call time, so it is whatever value
        // is current when the request is built.
        storeRequestVerifyEntity.setUserId(AppApplication.getInstance().getUserId_2());
        storeRequestVerifyEntity.setProductList(entities);

        // The request object is serialised only after both fields are set; serialising earlier
        // would leave them out of the JSON.
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/sp/product/spProduct/anon/validateShoppingCart")
                .params("data", GsonUtils.getJson(storeRequestVerifyEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<StoreCommoditySpecialOffersEntity>>() {
                }.getType())
                .build();
        httpClient.post(context, new OnResultListener<BaseResultEntity<StoreCommoditySpecialOffersEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<StoreCommoditySpecialOffersEntity> reslutEntity) {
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

            // Failure and error both map to the generic resource string, and their msg is not
            // passed on.
            @Override
            public void onFailure(String msg) {
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onError(int code, String msg) {
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }
}
