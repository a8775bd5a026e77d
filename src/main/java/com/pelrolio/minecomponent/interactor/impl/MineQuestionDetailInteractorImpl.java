/*
 * Drives a question-detail screen through three posts to question endpoints: loading the detail,
 * submitting an answer or append, and collecting or rating. All three send a JSON-serialized
 * MineRequestAnswerDetailEntity under "data", with the user id taken from the application
 * instance. They report to one raw-typed listener that tells results apart by event id: 7 for the
 * detail, 0 to 2 for submissions, and 3 to 6 for collect and satisfaction. Detail-load failures go
 * to onException with the empty message, while the other two requests report through onError.
 */
package com.pelrolio.minecomponent.interactor.impl;

import android.content.Context;
import android.text.TextUtils;

import com.google.common.reflect.TypeToken;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineQuestionDetailEntity;
import com.pelrolio.minecomponent.entity.MineRequestAnswerDetailEntity;
import com.pelrolio.minecomponent.interactor.MineQuestionDetailInteractor;

public class MineQuestionDetailInteractorImpl implements MineQuestionDetailInteractor {

    Context context;
    BaseMultiLoadedListener listener;

    public MineQuestionDetailInteractorImpl(Context context, BaseMultiLoadedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void requestListData(Context context, String questionId) {

        MineRequestAnswerDetailEntity entity = new MineRequestAnswerDetailEntity();
        entity.setQuestionId(questionId);
        entity.setUserId(AppApplication.getInstance().getUserId_2());

        // This TypeToken is Guava's, not Gson's. Its anonymous subclass still captures
        // BaseResultEntity<MineQuestionDetailEntity>, and getType() returns that full generic
        // type.
        HttpClient client = new HttpClient.Builder()
                .url("api/center/myLibraryQuestion/MY_10")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<MineQuestionDetailEntity>>() {
                }.getType())
                .build();
        client.post(context, new OnResultListener<BaseResultEntity<MineQuestionDetailEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<MineQuestionDetailEntity> result) {
                // A null data field fails even when the code is a success code. A failing code is
                // reported with the empty message, not the server's text.
                if (result != null && result.getData() != null) {
                    if (CommonUtils.isSuccess(result.getCode())) {
                        MineQuestionDetailEntity resultData = result.getData();
                        listener.onSuccess(7, resultData);
                    } else {
                        listener.onException(context.getString(R.string.common_empty_msg));
                    }
                } else {
                    listener.onException(context.getString(R.string.common_empty_msg));
                }
            }

            @Override
            public void onError(int statusCode, String error_msg) {
                listener.onException(context.getString(R.string.common_empty_msg));
            }

            @Override
            public void onFailure(String exception) {
                listener.onException(context.getString(R.string.common_empty_msg));
            }
        });
    }

    @Override
    public void requestQuestion(Context context, String userId, String questionId, final String ifAppend, String content) {
        MineRequestAnswerDetailEntity entity = new MineRequestAnswerDetailEntity();
        entity.setUserId(AppApplication.getInstance().getUserId_2());
        entity.setQuestionId(questionId);
        entity.setIfAppend(ifAppend);
        entity.setContent(content);

        HttpClient client = new HttpClient.Builder()
                .url("api/center/myLibraryQuestion/MY_18")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();
        client.post(context, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                // The string data must be non-null for any success branch to run. A null body or
                // null data reports the friendly message whatever the code is.
                if (result != null && result.getData() != null) {
                    if (CommonUtils.isSuccess(result.getCode())) {
                        // ifAppend picks the success event. A null or empty value gives event 0
                        // with an empty string. A value ending in "1", such as "1", gives event 1,
                        // and any other value, such as "0", gives event 2; both of these carry
                        // "2". The check looks only at the suffix, so "11" also yields event 1.
                        if (TextUtils.isEmpty(ifAppend)) {
                            listener.onSuccess(0, "");
                        } else if (ifAppend.endsWith("1")) {
                            listener.onSuccess(1, "2");
                        } else {
                            listener.onSuccess(2, "2");
                        }
                    } else {
                        // A failing code with data present forwards the server's message.
                        listener.onError(result.getMessage());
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

    @Override
    public void requestCollect(Context context, String userId, String questionId, String teacherId, String ifCollect, String satisfy) {
        MineRequestAnswerDetailEntity entity = new MineRequestAnswerDetailEntity();
        entity.setUserId(AppApplication.getInstance().getUserId_2());
        entity.setQuestionId(questionId);
        entity.setTeacherId(teacherId);
        entity.setIfCollect(ifCollect);
        entity.setSatisfy(satisfy);

        HttpClient client = new HttpClient.Builder()
                .url("api/center/myLibraryQuestion/MY_9")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();
        client.post(context, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                if (result != null && result.getData() != null) {
                    if (CommonUtils.isSuccess(result.getCode())) {
                        // The collect and satisfaction checks are independent of each other. When
                        // ifCollect and satisfy are both non-empty, for example "1" and "0", the
                        // listener receives two calls: event 3, then event 6. When both are empty,
                        // it receives none.
                        if (!TextUtils.isEmpty(ifCollect)) {
                            if (ifCollect.endsWith("1")) {
                                // Events 3 and 4 carry fixed Chinese success texts for collecting
                                // and for cancelling, which the caller can show as they are.
                                listener.onSuccess(3, "收藏成功");
                            } else {
                                listener.onSuccess(4, "取消成功");
                            }
                        }
                        if (!TextUtils.isEmpty(satisfy)) {
                            // Satisfaction events 5 and 6 carry an empty string, so the caller
                            // decides what to display.
                            if (satisfy.endsWith("1")) {
                                listener.onSuccess(5, "");
                            } else {
                                listener.onSuccess(6, "");
                            }
                        }

                    } else {
                        listener.onError(result.getMessage());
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
