/*
 * Loads the teacher list and then a broadcast web-info record, and delivers both together as one
 * TeacherListAndWebEntity. getData posts the teacher-list request; loadWebInfo is called with the
 * teacher data only when that reply's code is "1". So the second request always starts after the
 * first succeeds and never in parallel. The second request is optional: whatever its outcome, the
 * listener receives onSuccess with the teacher list, and only the web-info part may be null. Any
 * failure of the first request ends the chain with onError.
 */
package com.pelrolio.judicial.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.ChangeTeacherEntity;
import com.pelrolio.app.entity.WebInfoEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.TeacherListAndWebEntity;
import com.pelrolio.judicial.interactor.SelectTeacherInteractor;
import com.pelrolio.judicial.view.SelectTeacherView;

import java.util.ArrayList;

public class SelectTeacherInteractorImpl implements SelectTeacherInteractor {

    private Context context;
    private SelectTeacherView preparationsView;
    private BaseMultiLoadedListener<TeacherListAndWebEntity> loadedListener = null;

    public SelectTeacherInteractorImpl(Context context, SelectTeacherView preparationsView, BaseMultiLoadedListener<TeacherListAndWebEntity> loadedListener) {
        this.context = context;
        this.preparationsView = preparationsView;
        this.loadedListener = loadedListener;
    }

    /**
     * requestTag is final so the anonymous callback can reuse it to tag the second request.
     */
    @Override
    public void getData(final String requestTag) {
        HttpClient client = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/common/teacher/anon/get/list")
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<ChangeTeacherEntity>>>() {
                }.getType())
                .build();
        client.post(context, new OnResultListener<BaseResultEntity<ArrayList<ChangeTeacherEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<ChangeTeacherEntity>> result) {

                if (result != null) {
                    if ("1".equals(result.getCode())) {
                        // The teacher data reaches the listener only through loadWebInfo, so
                        // nothing is reported until the second request has finished.
                        loadWebInfo(requestTag, result.getData());
                    } else {
                        loadedListener.onError(result.getMessage());
                    }
                } else {
                    // A null first reply uses the friendly error string, the same one used for
                    // transport errors and failures.
                    loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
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
        });
    }

    /**
     * data is final so each callback below can capture it and place it in the combined entity.
     */
    private void loadWebInfo(String requestTag, final ArrayList<ChangeTeacherEntity> data) {
        HttpClient webClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/sp/product/spProduct/anon/getBroadcast")
                .params("type", "1")
                .bodyType(3, new TypeToken<BaseResultEntity<WebInfoEntity>>() {
                }.getType())
                .build();
        webClient.post(context, new OnResultListener<BaseResultEntity<WebInfoEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<WebInfoEntity> result) {
                // The reply code is not examined here. Any non-null reply contributes its data,
                // and a null reply still counts as success, with null web info.
                TeacherListAndWebEntity teacherListAndWebEntity = new TeacherListAndWebEntity(data, result != null ? result.getData() : null);
                loadedListener.onSuccess(0, teacherListAndWebEntity);
            }

            // Errors of this optional request are absorbed: the listener still gets onSuccess,
            // with event tag 0, the teacher list, and null web info.
            @Override
            public void onError(int code, String message) {
                TeacherListAndWebEntity teacherListAndWebEntity = new TeacherListAndWebEntity(data, null);
                loadedListener.onSuccess(0, teacherListAndWebEntity);
            }

            // Failures are handled the same way as errors, so the teacher list is never lost
            // because the second request failed.
            @Override
            public void onFailure(String message) {
                TeacherListAndWebEntity teacherListAndWebEntity = new TeacherListAndWebEntity(data, null);
                loadedListener.onSuccess(0, teacherListAndWebEntity);
            }
        });
    }
}
