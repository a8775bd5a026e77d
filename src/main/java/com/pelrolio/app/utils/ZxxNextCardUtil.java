/*
 * Fetches the next study card from the server and reports it to a NextCardListener. When the
 * returned card has type "jy", it makes a second request for that card's question ids and stores
 * them on the card before reporting it. Each callback shown calls the listener once. It passes the
 * card, or null when a response is missing, has a non-success code, or the request fails or
 * errors.
 */
package com.pelrolio.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.PublicRequestEntity;
import com.pelrolio.app.entity.ZxxNextCardEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.library.utils.CommonUtils;

import java.util.ArrayList;

public class ZxxNextCardUtil {

    public interface NextCardListener {
        void getNext(ZxxNextCardEntity entity);
    }

    /**
     * The three ids are packed into a PublicRequestEntity and sent as JSON under the single "data"
     * parameter. The TypeToken tells the client to parse the reply as a BaseResultEntity wrapping
     * one ZxxNextCardEntity.
     */
    public static void getNext(final Context context, String cardId, String planId, String onLineId, final NextCardListener listener) {
        PublicRequestEntity entity = new PublicRequestEntity();
        entity.setCardId(cardId);
        entity.setUserPlanId(planId);
        entity.setOnlineId(onLineId);
        new HttpClient.Builder()
                .url("api/self/ques/card/next")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<ZxxNextCardEntity>>() {
                }.getType())
                .build()
                .post(context, new OnResultListener<BaseResultEntity<ZxxNextCardEntity>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<ZxxNextCardEntity> entity) {
                        // Both a null response and a non-success code end the request here with a
                        // null result, so callers only have to check for null.
                        if (entity == null || !CommonUtils.isSuccess(entity.getCode())) {
                            listener.getNext(null);
                            return;
                        }
                        ZxxNextCardEntity data = entity.getData();
                        // TextUtils.equals tolerates a null card type. A null card falls to the
                        // else branch, so the listener receives null. Only "jy" cards wait for the
                        // second request; any other type is reported at once.
                        if (data != null && TextUtils.equals(data.getCardType(), "jy")) {
                            getJYQuestions(context, listener, data);
                        } else
                            listener.getNext(data);
                    }

                    @Override
                    public void onFailure(String msg) {
                        listener.getNext(null);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        listener.getNext(null);
                    }
                });
    }


    /**
     * Sends the card's plan id, stage id, show days and question count as JSON. On success it
     * attaches the returned id list to that same card object, so the listener receives the first
     * request's card, now carrying the ids.
     */
    private static void getJYQuestions(final Context mContext, final NextCardListener listener, final ZxxNextCardEntity entity) {
        new HttpClient.Builder().url("api/self/ques/remeberQids").params("data", GsonUtils.
                getJson(new RequestJyEntity(entity.getPlanId(), entity.getStageId(), entity.getShowDays(), entity.getqCount()))).
                bodyType(3, new TypeToken<BaseResultEntity<ArrayList<String>>>() {
                }.getType()).build().post(mContext, new OnResultListener<BaseResultEntity<ArrayList<String>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<String>> entity1) {
                if (entity1 == null || !CommonUtils.isSuccess(entity1.getCode())) {
                    listener.getNext(null);
                    return;
                }
                // The list is stored as returned, so it may be null even when the code reports
                // success.
                entity.setQuestionIdList(entity1.getData());
                listener.getNext(entity);
            }

            @Override
            public void onFailure(String msg) {
                listener.getNext(null);
            }

            @Override
            public void onError(int code, String msg) {
                listener.getNext(null);
            }
        });
    }
    /**
     * 记忆卡题目列表请求参数实体
     */
    static class RequestJyEntity {
        /**
         * planUserId is filled from the card's getPlanId value, not from the user plan id sent in
         * the first request.
         */
        private String planUserId;
        private String stageId;
         private String showDays;
        private String qCount;

        public RequestJyEntity(String planUserId, String stageId, String showDays, String qCount) {
            this.planUserId = planUserId;
            this.stageId = stageId;
            this.showDays = showDays;
            this.qCount = qCount;
        }
    }
}
