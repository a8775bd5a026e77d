/*
 * Fetches card details from the server and reports them to a BaseMultiLoadedListener. loadData
 * wraps the three identifiers in a RequestCardDetailEntity, serialises it to JSON as the "data"
 * parameter and posts it through HttpClient. The anonymous OnResultListener then turns the reply
 * into either onSuccess with index 0 and the payload, or onError with the common friendly error
 * string. The context and listener are set at construction and shared by every call.
 */
package com.pelrolio.judicial.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.CardDetailEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.RequestCardDetailEntity;
import com.pelrolio.judicial.interactor.CardDetailInteractor;
import com.pelrolio.library.utils.CommonUtils;

public class CardDetailInteractorImpl implements CardDetailInteractor {

    private Context mContext;
    /**
     * Receives every outcome of loadData; it is assigned only in the constructor.
     */
    private BaseMultiLoadedListener<CardDetailEntity> loadedListener;

    public CardDetailInteractorImpl(Context mContext, BaseMultiLoadedListener<CardDetailEntity> loadedListener) {
        this.mContext = mContext;
        this.loadedListener = loadedListener;
    }

    @Override
    public void loadData(String requestTag, String classId, String cardId, String productId) {
        // All three ids travel in one JSON string under the single "data" key rather than as
        // separate request parameters.
        RequestCardDetailEntity request = new RequestCardDetailEntity(classId, cardId, productId);
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/self/study/card/anon/details")
                .params("data", GsonUtils.getJson(request))
                .bodyType(3, new TypeToken<BaseResultEntity<CardDetailEntity>>() {
                }.getType())
                .build();

        httpClient.post(mContext, new OnResultListener<BaseResultEntity<CardDetailEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<CardDetailEntity> result) {
                // A null body and a non-success code take the same branch, and the null check
                // comes first so getCode() is never called on a missing reply.
                if (result != null && CommonUtils.isSuccess(result.getCode())) {
                    // 返回数据正常
                    loadedListener.onSuccess(0, result.getData());
                } else {
                    loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onError(int status, String message) {
                // Status and message are dropped, so HTTP errors and transport failures reach the
                // listener as the same localized string as a rejected reply.
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }
        });
    }

}
