/*
 * Loads one school's details and reports the result through the listener supplied at construction.
 * getSchoolDetail serialises a SchoolDetailsRequestEntity to JSON and sends it as the "data"
 * parameter of a tagged POST. The reply is parsed as a BaseResultEntity holding a
 * SchoolDetailsEntity and routed to onSuccess when its code is "1", or to onError otherwise.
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
import com.pelrolio.judicial.entity.SchoolDetailsEntity;
import com.pelrolio.judicial.entity.SchoolDetailsRequestEntity;
import com.pelrolio.judicial.interactor.SchoolDetailInteractor;
import com.pelrolio.judicial.view.SchoolDetailView;

/**
 * 学校详情
 */

public class SchoolDetailInteractorImpl implements SchoolDetailInteractor {

    private Context context;
    private SchoolDetailView schoolDetailView;
    /**
     * The null initialiser is always replaced by the constructor argument, and every callback
     * dereferences this field, so a non-null listener must be supplied.
     */
    private BaseMultiLoadedListener<SchoolDetailsEntity> loadedListener = null;

    public SchoolDetailInteractorImpl(Context context, SchoolDetailView schoolDetailView, BaseMultiLoadedListener<SchoolDetailsEntity> loadedListener) {
        this.context = context;
        this.schoolDetailView = schoolDetailView;
        this.loadedListener = loadedListener;
    }

    @Override
    public void getSchoolDetail(String tag, String schoolId) {
        // The request entity is built with "2" as its first argument and the schoolId as received,
        // with no check for null or empty values.
        SchoolDetailsRequestEntity entity = new SchoolDetailsRequestEntity("2", schoolId);
        HttpClient client = new HttpClient.Builder()
                .tag(tag)
                .params("data", GsonUtils.getJson(entity))
                .url("api/other/school/info/anon/pc/get/details")
                .bodyType(3, new TypeToken<BaseResultEntity<SchoolDetailsEntity>>() {
                }.getType())
                .build();
        client.post(context, new OnResultListener<BaseResultEntity<SchoolDetailsEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<SchoolDetailsEntity> result) {
                if (result != null) {
                    // Only the string code "1" counts as success; the data is delivered with event
                    // tag 0, since this class issues only one kind of request.
                    if ("1".equals(result.getCode())) {
                        loadedListener.onSuccess(0, result.getData());
                    } else {
                        loadedListener.onError(result.getMessage());
                    }
                } else {
                    // A null parsed body uses the empty-message resource, unlike transport
                    // problems, which use the friendly error resource.
                    loadedListener.onError(context.getString(R.string.common_empty_msg));
                }
            }

            // Both failure callbacks ignore the transport message and numeric code and report the
            // shared friendly error string.
            @Override
            public void onFailure(String message) {
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onError(int code, String message) {
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }
}
