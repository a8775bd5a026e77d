/*
 * Submits an order for payment. The StoreRequestGetPostageEntity is serialised to JSON with
 * GsonUtils and sent as the single "data" parameter. The server's StoreOrderEntity reply goes to
 * the listener. The post runs asynchronously: code "1" delivers the order data, another code
 * delivers the server's message, and a null body, a transport error or a failure delivers the
 * friendly error string.
 */
package com.pelrolio.storecomponent.interactor.impl;

import android.content.Context;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.entity.StoreOrderEntity;
import com.pelrolio.storecomponent.entity.StoreRequestGetPostageEntity;
import com.pelrolio.storecomponent.interactor.StoreOrderInteractor;
import com.pelrolio.storecomponent.view.StoreOrderView;

/**
 * Explanation：提交订单业务类
 */
public class StoreOrderInteractorImpl implements StoreOrderInteractor {

    private Context context;
    private StoreOrderView orderView;
    /**
     * Receives the StoreOrderEntity with index 0 on success, or an error message.
     */
    private BaseMultiLoadedListener<StoreOrderEntity> loadedListener;

    public StoreOrderInteractorImpl(Context context, StoreOrderView orderView, BaseMultiLoadedListener<StoreOrderEntity> loadedListener) {
        this.context = context;
        this.orderView = orderView;
        this.loadedListener = loadedListener;
    }

    /**
     * @param requestTag
     * @param order
     */
    @Override
    public void getOrder(String requestTag, StoreRequestGetPostageEntity order) {
        Log.e("-=-=-=-=", order.toString());
        Log.e("-=-=-=-=", GsonUtils.getJson(order));
        // The whole order travels as one JSON string under "data" rather than as separate fields,
        // so the field names the server sees come from the entity's Gson mapping.
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/sp/order/spOrders/anon/toPayment")
                .params("data", GsonUtils.getJson(order))
                .bodyType(3, new TypeToken<BaseResultEntity<StoreOrderEntity>>() {
                }.getType())
                .build();
        httpClient.post(context, new OnResultListener<BaseResultEntity<StoreOrderEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<StoreOrderEntity> reslutEntity) {
                if (reslutEntity != null) {
                    // Checking the constant against getCode keeps a null code from throwing and
                    // treats it as a failure.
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
            public void onFailure(String msg) {
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            // The error code and msg are ignored in favour of the generic resource string.
            @Override
            public void onError(int code, String msg) {
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });

    }
}
