/*
 * Fetches the user's learning report in one POST with no parameters and reports it to a typed
 * multi-load listener. The reply is parsed into a report entity and passed on with event tag 0
 * when its code counts as success.
 */
package com.pelrolio.judicial.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.LearnReportEntity;
import com.pelrolio.judicial.interactor.LearnReportInteractor;
import com.pelrolio.library.utils.CommonUtils;

/**
 * 学习报告：the signed-in user's report.
 */
public class LearnReportInteractorImpl implements LearnReportInteractor {

    private Context mContext;
    /**
     * The listener is typed to the report entity, since only one event is ever sent.
     */
    private BaseMultiLoadedListener<LearnReportEntity> loadedListener;

    public LearnReportInteractorImpl(Context mContext, BaseMultiLoadedListener<LearnReportEntity> loadedListener) {
        this.mContext = mContext;
        this.loadedListener = loadedListener;
    }

    @Override
    public void loadData(String requestTag) {
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/center/learnReport/get")
                .bodyType(3, new TypeToken<BaseResultEntity<LearnReportEntity>>() {
                }.getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<LearnReportEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<LearnReportEntity> result) {
                if (result != null && CommonUtils.isSuccess(result.getCode())) {
                    loadedListener.onSuccess(0, result.getData());
                } else {
                    // Unlike the other failure paths, a reply that arrived but failed its code
                    // passes the server's message on. Only a null reply, a server error or a
                    // transport failure uses the friendly string.
                    loadedListener.onError(result == null ? mContext.getString(R.string.common_error_friendly_msg) : result.getMessage());
                }
            }

            // The status code and message from the client are dropped here.
            @Override
            public void onError(int statue, String message) {
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }
        });
    }
}
