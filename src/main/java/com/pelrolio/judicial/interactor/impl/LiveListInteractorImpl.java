/*
 * Fetches the live broadcast list and hands the outcome to the listener given at construction.
 * getLiveList builds a tagged POST whose reply is parsed as a BaseResultEntity wrapping an
 * ArrayList of LiveItemEntity. The anonymous OnResultListener turns each of its three callbacks
 * into exactly one listener call: onSuccess with the data when the code is "1", otherwise onError.
 */
package com.pelrolio.judicial.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.live.LiveItemEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.interactor.LiveListInteractor;
import com.pelrolio.judicial.view.LiveListView;

import java.util.ArrayList;

/**
 * 直播列表获取
 */

public class LiveListInteractorImpl implements LiveListInteractor {

    private Context context;
    private LiveListView liveListView;
    private BaseMultiLoadedListener<ArrayList<LiveItemEntity>> listener;

    public LiveListInteractorImpl(Context context, LiveListView liveListView, BaseMultiLoadedListener<ArrayList<LiveItemEntity>> listener) {
        this.context = context;
        this.liveListView = liveListView;
        this.listener = listener;
    }

    /**
     * The caller's event_tag comes back unchanged in listener.onSuccess, so one listener can tell
     * which kind of load a result belongs to.
     */
    @Override
    public void getLiveList(String requestTag, final int event_tag, int pageNum, final boolean isSwipeRefresh) {
        HttpClient client = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/other/examlivebroadcast/anon/mobile/get/list")
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<LiveItemEntity>>>() {

                }.getType())
                .build();
        client.post(context, new OnResultListener<BaseResultEntity<ArrayList<LiveItemEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<LiveItemEntity>> result) {
                if (result != null) {
                    // Comparing from the literal keeps a null code on the error path instead of
                    // throwing; for example, code "0" with message "x" gives
                    // listener.onError("x").
                    if ("1".equals(result.getCode())) {
                        listener.onSuccess(event_tag, result.getData());
                    } else {
                        listener.onError(result.getMessage());
                    }
                } else {
                    // A null parsed body is reported with the shared empty-message string resource
                    // rather than any server text.
                    listener.onError(context.getString(R.string.common_empty_msg));
                }
            }

            // Transport failures and errors both map to the same friendly string resource, so the
            // original message and code are not passed on.
            @Override
            public void onFailure(String message) {
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onError(int code, String message) {
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }
}
