/*
 * Fetches a class's laws and then the materials under one law and service type, each as a POST of
 * a JSON-encoded string map. The public methods choose the endpoint and hand the map to the shared
 * post helper with event tag 0 for laws or 1 for materials. Both replies are parsed as a list of
 * material entities, so the listener can tell the two results apart only by the tag.
 */
package com.pelrolio.judicial.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.LearnMaterialEntity;
import com.pelrolio.judicial.interactor.LearnMaterialInteractor;
import com.pelrolio.library.utils.CommonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 学习资料：a class's laws (tag 0) and its materials of a law and service type (tag 1).
 */
public class LearnMaterialInteractorImpl implements LearnMaterialInteractor {

    private Context mContext;
    /**
     * The listener is raw because it receives both events; each payload arrives as Object and the
     * receiver must cast it.
     */
    private BaseMultiLoadedListener loadedListener;

    public LearnMaterialInteractorImpl(Context mContext, BaseMultiLoadedListener loadedListener) {
        this.mContext = mContext;
        this.loadedListener = loadedListener;
    }

    @Override
    public void loadLaws(String requestTag, String classId) {
        Map<String, String> request = new HashMap<>();
        request.put("classId", classId);
        post(requestTag, "api/center/online/material/laws", request,
                new TypeToken<BaseResultEntity<ArrayList<LearnMaterialEntity>>>() {
                }.getType(), 0);
    }

    @Override
    public void loadData(String requestTag, String classId, String lawId, String serviceType) {
        Map<String, String> request = new HashMap<>();
        request.put("classId", classId);
        request.put("lawId", lawId);
        // All three values go into the data field as given; the helper does no checks on them.
        request.put("serviceType", serviceType);
        post(requestTag, "api/center/online/material/list", request,
                new TypeToken<BaseResultEntity<ArrayList<LearnMaterialEntity>>>() {
                }.getType(), 1);
    }

    /**
     * Wraps the map as JSON under the form field data, so the server reads one parameter rather
     * than one per key.
     */
    private void post(String requestTag, String url, Map<String, String> request, Type type, final int eventTag) {
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url(url)
                .params("data", GsonUtils.getJson(request))
                .bodyType(3, type)
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<Object>>() {
            @Override
            public void onSuccess(BaseResultEntity<Object> result) {
                if (result != null && CommonUtils.isSuccess(result.getCode())) {
                    // Only a reply with a success code reaches onSuccess. Null replies, failing
                    // codes, server errors and transport failures all give the same friendly text.
                    loadedListener.onSuccess(eventTag, result.getData());
                } else {
                    loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                }
            }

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
