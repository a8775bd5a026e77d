/*
 * Fetches one order's detail by tid and oid and passes it to a listener. The request is tagged
 * with requestTag and posts both ids as separate form parameters to getOrderDetails, with no JSON
 * wrapper. The reply is parsed as BaseResultEntity holding a MineOrderDetailEntity. A code of "1"
 * yields onSuccess with index 0; a null body, another code, a failure or an error each yield
 * onError with the empty, server or friendly message.
 */
package com.pelrolio.minecomponent.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineOrderDetailEntity;
import com.pelrolio.minecomponent.interactor.MineOrderDetailInteractor;
import com.pelrolio.minecomponent.view.MineOrderDetailView;

public class MineOrderDetailInteractorImpl implements MineOrderDetailInteractor {
    private Context context;
    private MineOrderDetailView orderDetailView;
    /**
     * Each call ends in exactly one callback on this listener.
     */
    private BaseMultiLoadedListener<MineOrderDetailEntity> loadedListener;

    public MineOrderDetailInteractorImpl(Context context,
                                         MineOrderDetailView orderDetailView,
                                         BaseMultiLoadedListener<MineOrderDetailEntity> loadedListener) {
        this.context = context;
        this.orderDetailView = orderDetailView;
        this.loadedListener = loadedListener;
    }

    @Override
    public void getOrderDetailInfos(String requestTag, String tid, String oid) {
        // Unlike the JSON-based requests, tid and oid go as plain key-value parameters.
        final HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/sp/order/spOrders/getOrderDetails")
                .params("tid", tid)
                .params("oid", oid + "")
                .bodyType(3, new TypeToken<BaseResultEntity<MineOrderDetailEntity>>() {
                }.getType())
                .build();
        httpClient.post(context, new OnResultListener<BaseResultEntity<MineOrderDetailEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<MineOrderDetailEntity> result) {
                if (result != null) {
                    // Only the exact string "1" counts as success; a null code falls to the
                    // server-message branch.
                    if ("1".equals(result.getCode())) {
                        loadedListener.onSuccess(0, result.getData());
                    } else {
                        loadedListener.onError(result.getMessage());
                    }
                } else {
                    // A null body reports the common empty message, not the friendly error text.
                    loadedListener.onError(context.getString(R.string.common_empty_msg));
                }
            }

            @Override
            public void onFailure(String message) {
                // The server or transport message is not shown; the localized friendly text
                // replaces it.
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onError(int code, String message) {
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }
}
