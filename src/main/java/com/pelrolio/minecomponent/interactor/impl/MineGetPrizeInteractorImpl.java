/*
 * Requests prize-draw data for one user and passes the parsed item to a listener. The user id is
 * wrapped in a MineRequestPrizeDrawEntity, serialized to JSON and posted as "data" to the MY_26
 * endpoint. The reply is parsed as BaseResultEntity holding a MinePrizeDrawItemEntity. A code of
 * "1" yields onSuccess with index 0; a null body yields the empty message, another code yields the
 * server message, and transport failure or error yields the friendly message, all through onError.
 */
package com.pelrolio.minecomponent.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MinePrizeDrawItemEntity;
import com.pelrolio.minecomponent.entity.MineRequestPrizeDrawEntity;
import com.pelrolio.minecomponent.interactor.MineGetPrizeInteractor;
import com.pelrolio.minecomponent.view.MineGetPrizeView;

public class MineGetPrizeInteractorImpl implements MineGetPrizeInteractor {
    private Context context;
    private MineGetPrizeView mineGetPrizeView;
    /**
     * Gets exactly one callback per completed request: onSuccess(0, item) or onError(text).
     */
    private BaseMultiLoadedListener<MinePrizeDrawItemEntity> loadedListener;

    public MineGetPrizeInteractorImpl(Context context, MineGetPrizeView mineGetPrizeView, BaseMultiLoadedListener<MinePrizeDrawItemEntity> loadedListener) {
        this.context = context;
        this.mineGetPrizeView = mineGetPrizeView;
        this.loadedListener = loadedListener;
    }

    @Override
    public void getPrizeDraw(String requestTag, String userId) {
        // Only the user id is set, so it is the sole field the JSON carries.
        MineRequestPrizeDrawEntity entity = new MineRequestPrizeDrawEntity();
        entity.setUserId(userId);
        // The builder gets no tag call, so the requestTag argument is not attached to this
        // request.
        HttpClient httpClient = new HttpClient.Builder()
                .url("api/center/myPraise/MY_26")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<MinePrizeDrawItemEntity>>() {
                }.getType())
                .build();
        httpClient.post(context, new OnResultListener<BaseResultEntity<MinePrizeDrawItemEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<MinePrizeDrawItemEntity> result) {
                if (result != null) {
                    if ("1".equals(result.getCode())) {
                        // getData may be null even when the code is "1", and that null is passed
                        // on as is.
                        loadedListener.onSuccess(0, result.getData());
                    } else {
                        loadedListener.onError(result.getMessage());
                    }
                } else {
                    // An empty body is reported with the common empty message, kept apart from
                    // network errors.
                    loadedListener.onError(context.getString(R.string.common_empty_msg));
                }
            }

            @Override
            public void onFailure(String message) {
                // onFailure and onError both map to the same friendly text, so the listener cannot
                // tell them apart.
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onError(int code, String message) {
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }
}
