/*
 * Asks the pay endpoint to prepare payment for an existing order through a chosen channel and
 * hands the returned string back to the listener. The order number and channel go out as orderNo
 * and payType. A reply with code "1" delivers its data string under event code 0. Any other
 * outcome produces the generic friendly error text.
 */
package com.pelrolio.minecomponent.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.interactor.MineStoreChannelPayInteractor;
import com.pelrolio.minecomponent.view.MineStoreChannelPayView;

public class MineStoreChannelPayInteractorImpl implements MineStoreChannelPayInteractor {
    private Context context;
    private MineStoreChannelPayView channelPayView;
    /**
     * Typed to String because the only thing forwarded on success is the reply's data field, not
     * the whole entity.
     */
    private BaseMultiLoadedListener<String> loadedListener;

    public MineStoreChannelPayInteractorImpl(Context context, MineStoreChannelPayView channelPayView, BaseMultiLoadedListener<String> loadedListener) {
        this.context = context;
        this.channelPayView = channelPayView;
        this.loadedListener = loadedListener;
    }

    @Override
    public void getOrderInfo(String requestTag, String channel, String orderNum) {
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/sp/pay/anon/pay")
                .params("orderNo", orderNum)
                .params("payType", channel)
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType()).build();
        httpClient.post(context, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                if (result != null) {
                    if ("1".equals(result.getCode())) {
                        // Only the code is checked here, so a null getData() is forwarded as it
                        // is.
                        loadedListener.onSuccess(0, result.getData());
                    } else {
                        // For a code other than "1" the server's message is passed on. The error
                        // and failure callbacks below use the generic string.
                        loadedListener.onError(result.getMessage());
                    }
                } else {
                    loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onError(int code, String message) {
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }
}
