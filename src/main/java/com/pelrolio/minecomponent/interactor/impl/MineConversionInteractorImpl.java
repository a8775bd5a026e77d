/*
 * Submits a prize exchange and hands the server's result to a listener. All sixteen string
 * arguments are packed into one MineConfirmationExchangeEntity, serialized to JSON by GsonUtils
 * and sent as a single "data" parameter to the MY_30 endpoint. The reply is parsed as
 * BaseResultEntity wrapping a MineLotteryExchageResuleEntity. Every outcome goes to the listener:
 * code "1" yields onSuccess with index 0 and the data, while a null body, another code, a failure
 * or an error all become onError with a message string. Nothing is toasted here, so the view layer
 * decides how errors are shown.
 */
package com.pelrolio.minecomponent.interactor.impl;

import android.content.Context;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineConfirmationExchangeEntity;
import com.pelrolio.minecomponent.entity.MineLotteryExchageResuleEntity;
import com.pelrolio.minecomponent.interactor.MineConversionInteractor;
import com.pelrolio.minecomponent.view.MineConversionView;

public class MineConversionInteractorImpl implements MineConversionInteractor {
    private Context context;
    private MineConversionView conversionView;
    /**
     * Gets both outcomes: onSuccess(0, data) or onError(text).
     */
    private BaseMultiLoadedListener<MineLotteryExchageResuleEntity> listener;

    public MineConversionInteractorImpl(Context context, MineConversionView conversionView, BaseMultiLoadedListener<MineLotteryExchageResuleEntity> listener) {
        this.context = context;
        this.conversionView = conversionView;
        this.listener = listener;
    }

    @Override
    public void conversionResult(String requestTag, String userId, String userName, String phone, String sex,
                                 String weight, String height, String provice, String city, String country,
                                 String address, String prizeId, String prizeName, String type,
                                 String ifPrizeId, String couponId) {
        // Logs the prize-related fields at error level before building the request.
        Log.e("conversionResult: ", "prizeName:" + prizeName + " prizeId:" + prizeId + " type:" + type + " ifPrizeId:" + ifPrizeId + " couponId:" + couponId);
        // Argument order must match the entity constructor exactly, because all its parameters are
        // Strings and a swap would still compile.
        MineConfirmationExchangeEntity mineConfirmationExchangeEntity = new MineConfirmationExchangeEntity(userId, userName, phone, sex, weight, height,
                provice, city, country, address, prizeId, prizeName, type, ifPrizeId, couponId);
        // The JSON string travels under one "data" key, so the server reads every field from that
        // single value.
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/center/myPraise/MY_30")
                .params("data", GsonUtils.getJson(mineConfirmationExchangeEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<MineLotteryExchageResuleEntity>>() {
                }.getType())
                .build();
        httpClient.post(context, new OnResultListener<BaseResultEntity<MineLotteryExchageResuleEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<MineLotteryExchageResuleEntity> result) {
                if (result != null) {
                    // For example a body {code:"1"} passes its data to onSuccess, which may be
                    // null if the server sent none.
                    if ("1".equals(result.getCode())) {
                        listener.onSuccess(0, result.getData());
                    } else {
                        // A non-"1" code forwards the server message unchanged.
                        listener.onError(result.getMessage());
                    }
                } else {
                    listener.onError(context.getString(R.string.common_empty_msg));
                }
            }

            @Override
            public void onError(int code, String message) {
                // Both transport callbacks discard their own message and send the localized
                // friendly text instead.
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }
}
