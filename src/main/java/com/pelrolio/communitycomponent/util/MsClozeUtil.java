/*
 * Wraps four POST requests built with HttpClient.Builder. Each sends a single "data" parameter
 * holding a Gson-serialized object, and each reply is parsed as a BaseResultEntity of the type
 * given by a TypeToken. The two question fetches report to QuestionListener: the data list when
 * the code counts as success, otherwise an error message. Transport failures and server errors
 * also go to error(). The two record posts give the caller no result.
 */
package com.pelrolio.communitycomponent.util;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.PublicRequestEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.communitycomponent.entity.RememberBookDetailEntity;
import com.pelrolio.library.utils.CommonUtils;

import java.util.ArrayList;

public class MsClozeUtil {
    public static void getQuestions(Context context, String courseId, final QuestionListener listener) {
        // The anonymous TypeToken keeps the full generic type, so the reply is parsed into a list
        // of RememberBookDetailEntity.
        new HttpClient.Builder()
                .url("/api/center/khlx/tkt/list")
                .params("data", GsonUtils.getJson(new RequestBean(courseId)))
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<RememberBookDetailEntity>>>() {
                }.getType())
                .build()
                .post(context, new OnResultListener<BaseResultEntity<ArrayList<RememberBookDetailEntity>>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<ArrayList<RememberBookDetailEntity>> baseResultEntity) {
                        // A null reply, or a code that CommonUtils does not accept, becomes the
                        // fixed "暂无数据" message instead of a list.
                        if (baseResultEntity != null && CommonUtils.isSuccess(baseResultEntity.getCode())) {
                            listener.getQuestions(baseResultEntity.getData());
                        } else {
                            listener.error("暂无数据");
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // The transport's message is passed on unchanged, so the listener sees
                        // both failure kinds through error() alone.
                        listener.error(errorMsg);
                    }

                    @Override
                    public void onError(int resultCode, String errorEvent) {
                        listener.error(errorEvent);
                    }
                });
    }

    /**
     * Sends the card id and has no listener, so callers learn nothing about whether the post
     * succeeded.
     */
    public static void postResult(Context mContext, String cardId) {
        new HttpClient.Builder()
                .url("/api/center/khlx/tktRecord/add")
                .params("data", GsonUtils.getJson(new RequestBean(cardId)))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build()
                .post(mContext, new OnResultListener<BaseResultEntity<String>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<String> baseResultEntity) {
                        if (baseResultEntity != null) {
                            boolean success = CommonUtils.isSuccess(baseResultEntity.getCode());

                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }

                    @Override
                    public void onError(int resultCode, String errorEvent) {

                    }
                });
    }

    /**
     * Serialized by Gson into a one-field object such as {"courseId":"42"}; both getQuestions and
     * postResult use it.
     */
    static class RequestBean {
        private String courseId;

        public RequestBean(String courseId) {
            this.courseId = courseId;
        }
    }

    /**
     * Same result handling as getQuestions, but it calls another endpoint and sends the id through
     * PublicRequestEntity's ids field.
     */
    public static void getZxxQuestions(Context context, String courseId, final QuestionListener listener) {
        PublicRequestEntity requestEntity = new PublicRequestEntity();
        requestEntity.setIds(courseId);
        new HttpClient.Builder()
                .url("api/self/selfPlanDay/getTkjy")
                .params("data", GsonUtils.getJson(requestEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<RememberBookDetailEntity>>>() {
                }.getType())
                .build()
                .post(context, new OnResultListener<BaseResultEntity<ArrayList<RememberBookDetailEntity>>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<ArrayList<RememberBookDetailEntity>> baseResultEntity) {
                        if (baseResultEntity != null && CommonUtils.isSuccess(baseResultEntity.getCode())) {
                            listener.getQuestions(baseResultEntity.getData());
                        } else {
                            listener.error("暂无数据");
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        listener.error(errorMsg);
                    }

                    @Override
                    public void onError(int resultCode, String errorEvent) {
                        listener.error(errorEvent);
                    }
                });
    }

    /**
     * Posts a record with the card id, the plan id and the fixed qtype "tkjy"; like postResult, it
     * gives the caller no result.
     */
    public static void postZxxResult(Context mContext, String cardPackageId, String planId) {
        PublicRequestEntity requestEntity = new PublicRequestEntity();
        requestEntity.setCardId(cardPackageId);
        requestEntity.setQtype("tkjy");
        requestEntity.setPlanId(planId);
        new HttpClient.Builder()
                .url("api/self/study/user/record/add")
                .params("data", GsonUtils.getJson(requestEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build()
                .post(mContext, new OnResultListener<BaseResultEntity<String>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<String> baseResultEntity) {
                        if (baseResultEntity != null) {
                            boolean success = CommonUtils.isSuccess(baseResultEntity.getCode());

                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }

                    @Override
                    public void onError(int resultCode, String errorEvent) {

                    }
                });
    }


    /**
     * Exactly one of the two methods is called for each request made by the question fetches.
     */
    public interface QuestionListener {
        void getQuestions(ArrayList<RememberBookDetailEntity> entityList);

        void error(String msg);
    }
}
