/*
 * Fetches refund details for an order and delivers them to a typed listener as event 0. The tid,
 * oid and refundFlag values are packed into a MineRequestRefundInfoEntity, serialized to JSON
 * under "data", and posted with the caller's request tag. The response is routed by code in the
 * same way as the cancel request.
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
import com.pelrolio.minecomponent.entity.MineRefundInfoEntity;
import com.pelrolio.minecomponent.entity.MineRequestRefundInfoEntity;
import com.pelrolio.minecomponent.interactor.MineRefundInfoInteractor;
import com.pelrolio.minecomponent.view.MineRefundInfoView;

public class MineRefundInfoInteractorImpl implements MineRefundInfoInteractor {

    private BaseMultiLoadedListener<MineRefundInfoEntity> listener;
    private Context context;
    private MineRefundInfoView refundInfoView;

    public MineRefundInfoInteractorImpl(Context context, MineRefundInfoView mRefundInfoView, BaseMultiLoadedListener<MineRefundInfoEntity> listener) {
        this.context = context;
        refundInfoView = mRefundInfoView;
        this.listener = listener;
    }

    @Override
    public void refundInfo(String requestTag, String tid, String oid, int refundFlag) {
        // The argument order tid, oid, refundFlag must match the entity's constructor. Swapping
        // the two string ids would still compile.
        MineRequestRefundInfoEntity requestRefundInfoEntity = new MineRequestRefundInfoEntity(tid, oid, refundFlag);
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/sp/refund/spRefund/getRefund")
                .params("data", GsonUtils.getJson(requestRefundInfoEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<MineRefundInfoEntity>>() {
                }.getType())
                .build();

        httpClient.post(context, new OnResultListener<BaseResultEntity<MineRefundInfoEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<MineRefundInfoEntity> resultEntity) {
                if (resultEntity != null) {
                    if ("1".equals(resultEntity.getCode())) {
                        // Code "1" passes the data through without a null check, so a successful
                        // response with no data arrives as null.
                        listener.onSuccess(0, resultEntity.getData());
                    } else {
                        // Other codes forward the server's message. Only a null body or a network
                        // problem falls back to the friendly message resource.
                        listener.onError(resultEntity.getMessage());
                    }
                } else {
                    listener.onError(context.getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onError(int statusCode, String error_msg) {
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String exception) {
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });


    }
}
