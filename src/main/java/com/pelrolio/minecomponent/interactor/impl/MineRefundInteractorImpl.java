/*
 * Submits a refund application for one order item to the refund-apply endpoint and reports the
 * outcome to a BaseMultiLoadedListener. A reply whose code is "1" is passed on whole under event
 * code 0. A reply with any other code, a null reply, a server error or a transport failure each
 * becomes an error message instead.
 */
package com.pelrolio.minecomponent.interactor.impl;

import android.content.Context;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.library.utils.DensityUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.interactor.MineRefundInteractor;
import com.pelrolio.minecomponent.view.MineRefundView;

public class MineRefundInteractorImpl implements MineRefundInteractor {
    private Context context;
    private MineRefundView refundView;
    /**
     * Receives every outcome of refundCommodity. A success carries event code 0 and the raw
     * BaseResultEntity.
     */
    private BaseMultiLoadedListener<BaseResultEntity> loadedListener;

    public MineRefundInteractorImpl(Context context, MineRefundView refundView, BaseMultiLoadedListener<BaseResultEntity> loadedListener) {
        this.context = context;
        this.refundView = refundView;
        this.loadedListener = loadedListener;
    }

    @Override
    public void refundCommodity(String requestTag, String tid, String oid, String prodId, String type, String result, String pic, String remark, int num, float money, float postage) {
        // Logs all arguments before the request is built, so each attempt shows in the log even
        // when the request later fails.
        Log.e("refundCommodity: ", "tid:" + tid + " oid" + oid + " proId:" + prodId + " type:" + type + " result:" + result + " pic:" + pic + " remark:" + remark + " num:" + num + " money:" + money + " postage:" + postage);
        // The refund reason goes out under the key tfyy and the quantity under sl. Prefixing pic
        // and remark with "" turns them into strings, so a null value is sent as the text "null".
        // num 3 becomes "3" the same way. Money and postage are both formatted by
        // DensityUtils.orderPrice before sending.
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/sp/refund/spRefund/refuntApply")
                .params("tid", tid)
                .params("oid", oid)
                .params("prodId", prodId)
                .params("type", type)
                .params("tfyy", result)
                .params("pic", "" + pic)
                .params("remark", "" + remark)
                .params("sl", "" + num)
                .params("refundMoney", DensityUtils.orderPrice(money))
                .params("postage", DensityUtils.orderPrice(postage))
                .bodyType(3, new TypeToken<BaseResultEntity>() {
                }.getType()).build();
        httpClient.post(context, new OnResultListener<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity result) {
                if (result != null) {
                    // Only code "1" counts as success. For any other code the server's own message
                    // is shown.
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
                // A server error and a transport failure both map to the same fixed refund-failed
                // text, and the code and message received are dropped.
                loadedListener.onError("退款失败，请稍后重试");
            }

            @Override
            public void onFailure(String message) {
                loadedListener.onError("退款失败，请稍后重试");
            }
        });
    }
}
