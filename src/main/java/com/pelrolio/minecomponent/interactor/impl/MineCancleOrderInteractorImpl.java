/*
 * Posts a cancel request for one order and reports the outcome. The tid and the caller's result
 * text go to the cancelOrders endpoint, and the reply is parsed as a plain BaseResultEntity with
 * no data payload. Only a reply whose code is "1" reaches the listener, as a
 * MineCancleOrderResultEntity that carries the caller's event_tag back. Every other outcome (null
 * body, other code, failure, error) is shown as a Toast and never reaches the listener, so callers
 * get no callback when a cancel fails.
 */
package com.pelrolio.minecomponent.interactor.impl;

import android.content.Context;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineCancleOrderResultEntity;
import com.pelrolio.minecomponent.interactor.MineCancleOrderInteractor;
import com.pelrolio.minecomponent.view.MineCancleOrderView;

public class MineCancleOrderInteractorImpl implements MineCancleOrderInteractor {

    private Context context;
    private MineCancleOrderView cancleOrderView;
    /**
     * Receives only successful cancels, always with index 0.
     */
    private BaseMultiLoadedListener<MineCancleOrderResultEntity> loadedListener;

    public MineCancleOrderInteractorImpl(Context context,
                                         MineCancleOrderView cancleOrderView,
                                         BaseMultiLoadedListener<MineCancleOrderResultEntity> loadedListener) {
        this.context = context;
        this.cancleOrderView = cancleOrderView;
        this.loadedListener = loadedListener;
    }

    @Override
    public void cancleOrder(String requestTag, String tid, String result, int event_tag) {
        // The anonymous TypeToken subclass keeps the BaseResultEntity type at runtime for the
        // parser; the result argument is sent under the qxyy key.
        final HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/sp/order/spOrders/cancelOrders")
                .params("tid", tid)
                .params("qxyy", result)
                .bodyType(3, new TypeToken<BaseResultEntity>() {
                }.getType())
                .build();
        httpClient.post(context, new OnResultListener<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity result) {
                // A null body is reported as the common empty message rather than as an error.
                if (result != null) {
                    // The code is compared as the string "1", and putting the literal first also
                    // copes with a null code.
                    if ("1".equals(result.getCode())) {
                        // Echoing event_tag lets the caller match this reply to the action that
                        // triggered it.
                        MineCancleOrderResultEntity cancleOrderResultEntity = new MineCancleOrderResultEntity(true, event_tag);
                        loadedListener.onSuccess(0, cancleOrderResultEntity);
                    } else {
                        // Any code other than "1" shows the server's own message text.
                        Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.common_empty_msg), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String message) {
                // The raw failure message is dropped; the user sees the same friendly text as
                // onError.
                Toast.makeText(context, context.getString(R.string.common_error_friendly_msg), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(context, context.getString(R.string.common_error_friendly_msg), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
