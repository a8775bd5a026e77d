/*
 * Edits an existing refund request, picked by its id, with a new reason and refund amount, and
 * passes the outcome to a BaseMultiLoadedListener. Success means a reply with code "1", which is
 * delivered whole under event code 0. Every other path yields an error message.
 */
package com.pelrolio.minecomponent.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.library.utils.DensityUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.interactor.MineRefundUpdateInteractor;
import com.pelrolio.minecomponent.view.MineRefundView;

public class MineRefundUpdateInteractorImpl implements MineRefundUpdateInteractor {
    private Context context;
    private MineRefundView refundView;
    private BaseMultiLoadedListener<BaseResultEntity> loadedListener;

    public MineRefundUpdateInteractorImpl(Context context, MineRefundView refundView, BaseMultiLoadedListener<BaseResultEntity> loadedListener) {
        this.context = context;
        this.refundView = refundView;
        this.loadedListener = loadedListener;
    }

    @Override
    public void refundUpdateCommodity(String requestTag,  String id,String tfyy, String pic, String remark, float money) {
        // tfyy carries the new reason under the same key the refund-apply request uses. The amount
        // is formatted by DensityUtils.orderPrice just as it is there.
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/sp/refund/spRefund/updateRefund")
                .params("id", id)
                .params("tfyy", tfyy)
                .params("refundMoney", DensityUtils.orderPrice(money))
                .bodyType(3, new TypeToken<BaseResultEntity>() {
                }.getType()).build();
        httpClient.post(context, new OnResultListener<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity result) {
                if (result != null) {
                    // A reply with any code other than "1" passes on the server's message. A null
                    // reply falls back to the generic friendly error string.
                    if ("1".equals(result.getCode())) {
                        loadedListener.onSuccess(0, result);
                    } else {
                        loadedListener.onError(result.getMessage());
                    }
                } else {
                    loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onError(int code, String message) {
                // Server errors and transport failures both report the same fixed edit-failed text
                // and ignore the code and message received.
                loadedListener.onError("修改失败，请稍后重试");
            }

            @Override
            public void onFailure(String message) {
                loadedListener.onError("修改失败，请稍后重试");
            }
        });
    }
}
