/*
 * Fetches a list of MediaPlanEntity for a date from the anonymous upload-plan endpoint and reports
 * it to a multi-load listener. getMediaPlan wraps the date in a request entity, serialises it to
 * JSON under "data" and configures the request under the caller's tag. It builds the response
 * listener as a local variable and only then posts. Code "1" passes the list with flag 0, and
 * other codes pass the server message. A null result reports the empty-data resource, and a
 * failure or error reports the friendly-error resource.
 */
package com.pelrolio.mediacomponent.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaPlanEntity;
import com.pelrolio.mediacomponent.entity.RequestMediaUploadDateEntity;
import com.pelrolio.mediacomponent.interactor.MediaPlanInteractor;
import com.pelrolio.mediacomponent.view.MediaPlanView;

import java.util.ArrayList;

public class MediaPlanInteractorImpl implements MediaPlanInteractor {
    private Context context;
    private MediaPlanView mediaPlanView;
    private BaseMultiLoadedListener<ArrayList<MediaPlanEntity>> loadedListener;

    public MediaPlanInteractorImpl(Context context, MediaPlanView mediaPlanView, BaseMultiLoadedListener<ArrayList<MediaPlanEntity>> loadedListener) {
        this.context = context;
        this.mediaPlanView = mediaPlanView;
        this.loadedListener = loadedListener;
    }

    @Override
    public void getMediaPlan(String requestTag, String date) {
        // The date string goes into the entity as given, with no parsing or checks here.
        RequestMediaUploadDateEntity requestMediaUploadDateEntity = new RequestMediaUploadDateEntity(date);

        // The type token preserves the nested list type, so the body parses into MediaPlanEntity
        // items.
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/other/uploadplan/anon/get/list")
                .params("data",GsonUtils.getJson(requestMediaUploadDateEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<MediaPlanEntity>>>() {
                }.getType())
                .build();
        // The listener is kept in a final local so it is complete before post is called. Inlining
        // it would behave the same.
        final OnResultListener<BaseResultEntity<ArrayList<MediaPlanEntity>>> listener = new OnResultListener<BaseResultEntity<ArrayList<MediaPlanEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<MediaPlanEntity>> result) {
                if(result != null){
                    // Only the exact string "1" succeeds, and a null code takes the else branch
                    // without throwing.
                    if("1".equals(result.getCode())){
                        loadedListener.onSuccess(0,result.getData());
                    }else {
                        loadedListener.onError(result.getMessage());
                    }
                }else {
                    // A null result is reported as empty data, not as a request failure.
                    loadedListener.onError(context.getString(R.string.common_empty_msg));
                }
            }

            @Override
            public void onError(int code, String message) {
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        };
        // The request is sent only here, after both the client and the listener are built.
        httpClient.post(context,listener);
    }
}
