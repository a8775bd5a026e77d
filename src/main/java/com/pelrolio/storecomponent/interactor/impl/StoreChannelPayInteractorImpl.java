/*
 * Posts an order number and pay type to the pay endpoint and reports the outcome to the injected
 * listener. A reply with code "1" passes its string data, with event tag 0, to onSuccess. Any
 * other code passes the server's message to onError. A null reply, an HTTP error status and a
 * transport failure all become the same friendly error string, so the listener never sees the raw
 * status or message.
 */
package com.pelrolio.storecomponent.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.storecomponent.R;
import com.pelrolio.storecomponent.interactor.StoreChannelPayInteractor;
import com.pelrolio.storecomponent.view.StoreChannelPayView;

public class StoreChannelPayInteractorImpl implements StoreChannelPayInteractor {

    /**
     * Receives every outcome, and every path below calls it, so it must be non-null.
     */
    private BaseMultiLoadedListener<String> loadedListener = null;
    private Context context;
    private StoreChannelPayView channelPayView;

    public StoreChannelPayInteractorImpl(Context context, StoreChannelPayView channelPayView, BaseMultiLoadedListener<String> loadedListener) {
        this.context = context;
        this.channelPayView = channelPayView;
        this.loadedListener = loadedListener;
    }

    @Override
    public void getOrderInfo(String tag, String channel, String orderNum) {
        // The anonymous TypeToken keeps the full generic reply type, BaseResultEntity<String>,
        // which type erasure would otherwise lose when the reply is parsed.
        HttpClient httpClient = new HttpClient.Builder().tag(tag)
                .url("api/sp/pay/anon/pay")
                .params("orderNo", orderNum)
                .params("payType", channel)
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();

        httpClient.post(context, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                if (result != null) {
                    if ("1".equals(result.getCode())) {
                        //成功
                        loadedListener.onSuccess(0, result.getData());
                    } else {
                        //错误
                        loadedListener.onError(result.getMessage());
                    }
                } else {
                    loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onError(int status, String message) {
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }
}
