/*
 * Cancels a refund by id and reports the whole server response to a listener as event 0. The id is
 * sent as a plain "id" parameter rather than as JSON under "data", and the request carries the
 * caller's tag.
 */
package com.pelrolio.minecomponent.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.interactor.MineRefundCancleInteractor;
import com.pelrolio.minecomponent.view.MineRefundView;

public class MineRefundCancleInteractorImpl implements MineRefundCancleInteractor {

    /**
     * Typed with the raw BaseResultEntity because the cancel response is passed on whole, with no
     * data type to parse.
     */
    private BaseMultiLoadedListener<BaseResultEntity> loadedListener;
    private Context context;
    private MineRefundView mineRefundView;

    public MineRefundCancleInteractorImpl(Context context, MineRefundView mineRefundView, BaseMultiLoadedListener<BaseResultEntity> listener) {
        this.context = context;
        this.mineRefundView = mineRefundView;
        loadedListener = listener;
    }

    @Override
    public void refundCancle(String requestTag, int id) {
        // id + "" turns the int into its decimal text, so 42 becomes "42", which is passed to
        // params as a string value.
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/sp/refund/spRefund/cancelRefund")
                .params("id", id + "")
                .bodyType(3, new TypeToken<BaseResultEntity>() {
                }.getType())
                .build();

        httpClient.post(context, new OnResultListener<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity baseResultEntity) {
                if (baseResultEntity != null) {
                    if ("1".equals(baseResultEntity.getCode())) {
                        // The whole entity is passed on, so the caller can read its code and
                        // message.
                        loadedListener.onSuccess(0, baseResultEntity);
                    } else {
                        loadedListener.onError(baseResultEntity.getMessage());
                    }
                } else {
                    loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onFailure(String exception) {
                // HTTP errors and transport failures share one fixed Chinese cancel-failed message
                // rather than a string resource.
                loadedListener.onError("取消失败，请稍后重试");
            }

            @Override
            public void onError(int statusCode, String error_msg) {
                loadedListener.onError("取消失败，请稍后重试");
            }
        });
    }
}
