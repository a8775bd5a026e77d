/*
 * Fetches one page of orders filtered by a status value and passes the list to a listener. The
 * request is tagged with requestTag and posts status, pageNum and a fixed pageSize of 10 as form
 * parameters to getOrders. The reply is parsed as BaseResultEntity holding an ArrayList of
 * MineOrderEntity. On code "1" the caller's event_tag is passed back as the listener's first
 * argument, so one listener can tell apart results from different calls; all other outcomes go to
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
import com.pelrolio.minecomponent.entity.MineOrderEntity;
import com.pelrolio.minecomponent.interactor.MineOrderInteractor;
import com.pelrolio.minecomponent.view.MineOrderView;

import java.util.ArrayList;

public class MineOrderInteractorImpl implements MineOrderInteractor {
    private Context context;
    private MineOrderView mineOrderView;
    /**
     * The listener receives the whole page list at once, or an error string.
     */
    private BaseMultiLoadedListener<ArrayList<MineOrderEntity>> loadedListener;

    public MineOrderInteractorImpl(Context context,
                                   MineOrderView mineOrderView,
                                   BaseMultiLoadedListener<ArrayList<MineOrderEntity>> listener) {
        this.context = context;
        this.mineOrderView = mineOrderView;
        this.loadedListener = listener;
    }

    @Override
    public void getOrderInfos(String requestTag, final int event_tag, String typeId, int pageNum) {
        final HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/sp/order/spOrders/getOrders")
                .params("status", typeId)
                .params("pageNum", pageNum + "")
                .params("pageSize", "10")
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<MineOrderEntity>>>() {
                }.getType())
                .build();
        httpClient.post(context, new OnResultListener<BaseResultEntity<ArrayList<MineOrderEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<MineOrderEntity>> result) {
                if (result != null) {
                    if ("1".equals(result.getCode())) {
                        // Unlike the other interactors, the index here is the caller's event_tag,
                        // not a constant 0.
                        loadedListener.onSuccess(event_tag, result.getData());
                    } else {
                        loadedListener.onError(result.getMessage());
                    }
                } else {
                    // A null body reports the common empty message.
                    loadedListener.onError(context.getString(R.string.common_empty_msg));
                }
            }

            @Override
            public void onFailure(String message) {
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onError(int code, String message) {
                // Transport errors lose their code and message; only the friendly text reaches the
                // listener.
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }
}
