/*
 * Fetches a class's course filter options and its filtered course list, each as a POST whose
 * parameters travel as one JSON string. Both public methods fill a string map, choose an endpoint
 * and a Gson reply type, and pass them to the shared post helper with an event tag: 0 for the
 * options and 1 for the list. The helper sends the map in the single form field data. It forwards
 * the parsed payload, or a friendly error string, to the listener given at construction.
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
import com.pelrolio.judicial.entity.LearnCourseDetailEntity;
import com.pelrolio.judicial.interactor.LearnCourseDetailInteractor;
import com.pelrolio.library.entity.LearnCourseDetailScreenEntity;
import com.pelrolio.library.utils.CommonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 课程详情：a class's filter options (tag 0) and its courses of the chosen stages and laws (tag 1).
 */
public class LearnCourseDetailInteractorImpl implements LearnCourseDetailInteractor {

    private Context mContext;
    /**
     * The listener is left raw because the two events carry different payload types; receivers
     * tell them apart by event tag.
     */
    private BaseMultiLoadedListener loadedListener;

    public LearnCourseDetailInteractorImpl(Context mContext, BaseMultiLoadedListener loadedListener) {
        this.mContext = mContext;
        this.loadedListener = loadedListener;
    }

    @Override
    public void loadCourseScreen(String requestTag, String classId) {
        Map<String, String> request = new HashMap<>();
        request.put("classId", classId);
        post(requestTag, "api/center/online/courseDetail/screen", request,
                new TypeToken<BaseResultEntity<LearnCourseDetailScreenEntity>>() {
                }.getType(), 0);
    }

    @Override
    public void loadCourseData(String requestTag, boolean justList, String classId, String stageIds, String lawIds) {
        Map<String, String> request = new HashMap<>();
        request.put("classId", classId);
        request.put("stageIds", stageIds);
        request.put("lawIds", lawIds);
        // The map holds only strings, so the flag is sent as "1" or "0".
        request.put("justList", justList ? "1" : "0");
        post(requestTag, "api/center/online/courseDetail/list", request,
                new TypeToken<BaseResultEntity<LearnCourseDetailEntity>>() {
                }.getType(), 1);
    }

    /**
     * The Type decides what Gson builds for data, while the callback only sees Object. eventTag is
     * final so the anonymous listener can capture it.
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
                // Success needs both a reply and a success code; the payload is forwarded without
                // a cast.
                if (result != null && CommonUtils.isSuccess(result.getCode())) {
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
