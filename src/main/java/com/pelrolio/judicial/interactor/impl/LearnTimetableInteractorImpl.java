/*
 * Fetches a class's lesson calendar for a month and its lessons for one date, each as a POST of a
 * JSON-encoded string map. The two public methods differ only in endpoint, reply type and event
 * tag: 0 for the calendar and 1 for the day list. They share a post helper that sends the map in
 * the data field. The helper forwards the parsed payload to the listener, or a friendly error
 * string on any failure.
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
import com.pelrolio.judicial.entity.LearnTimetableCalendarEntity;
import com.pelrolio.judicial.entity.LearnTimetableEntity;
import com.pelrolio.judicial.interactor.LearnTimetableInteractor;
import com.pelrolio.library.utils.CommonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 课表：a class's lesson days of a month (tag 0) and its lessons of a day (tag 1).
 */
public class LearnTimetableInteractorImpl implements LearnTimetableInteractor {

    private Context mContext;
    /**
     * The listener is raw because the calendar and day events deliver different entity types as
     * Object.
     */
    private BaseMultiLoadedListener loadedListener;

    public LearnTimetableInteractorImpl(Context mContext, BaseMultiLoadedListener loadedListener) {
        this.mContext = mContext;
        this.loadedListener = loadedListener;
    }

    @Override
    public void loadCalendarData(String requestTag, String classId, String month) {
        Map<String, String> request = new HashMap<>();
        request.put("classId", classId);
        // The month string is sent unchanged; no format is checked on this side.
        request.put("month", month);
        post(requestTag, "api/center/online/timetable/calendar", request,
                new TypeToken<BaseResultEntity<LearnTimetableCalendarEntity>>() {
                }.getType(), 0);
    }

    @Override
    public void loadTimetableData(String requestTag, String classId, String date) {
        Map<String, String> request = new HashMap<>();
        request.put("classId", classId);
        // Likewise the date is passed through as given.
        request.put("date", date);
        post(requestTag, "api/center/online/timetable/list", request,
                new TypeToken<BaseResultEntity<LearnTimetableEntity>>() {
                }.getType(), 1);
    }

    /**
     * eventTag is final so the anonymous callback can capture it and report which request
     * finished.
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
                    // Needs both a reply and a success code; errors from the server or the network
                    // lose their details.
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
