/*
 * Requests one page of schools, filtered by province, school type and search text, and delivers
 * the parsed SchoolListEntity to the listener from the constructor. getSchoolList packs the
 * filters, the page number and the fixed page size into a SchoolListRequestEntity. It serialises
 * that entity to JSON as the "data" parameter of a tagged POST. The server's code, a null body, or
 * a transport failure are then mapped onto onSuccess or onError.
 */
package com.pelrolio.judicial.interactor.impl;

import android.content.Context;

import com.google.common.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.SchoolListEntity;
import com.pelrolio.judicial.entity.SchoolListRequestEntity;
import com.pelrolio.judicial.interactor.SchoolListInteractor;
import com.pelrolio.judicial.view.SchoolListView;

/**
 * 学校列表获取
 */

public class SchoolListInteractorImpl implements SchoolListInteractor {

    private Context context;
    private SchoolListView schoolListView;
    private BaseMultiLoadedListener<SchoolListEntity> loadedListener = null;
    /**
     * A fixed page size of 10 is sent with every request; callers choose only the page number.
     */
    private int pageSize = 10;

    public SchoolListInteractorImpl(Context context, SchoolListView schoolListView, BaseMultiLoadedListener<SchoolListEntity> loadedListener) {
        this.context = context;
        this.schoolListView = schoolListView;
        this.loadedListener = loadedListener;
    }

    @Override
    public void getSchoolList(String tag, String province, String schoolTypeId, int pageNo, String content) {
        // Filter values go in as given, including null or empty strings. The constructor's
        // argument order (province, type, content, page, size) differs from this method's
        // parameter order (province, type, page, content).
        SchoolListRequestEntity schoolListRequestEntity = new SchoolListRequestEntity(province, schoolTypeId, content, pageNo, pageSize);
        HttpClient client = new HttpClient.Builder()
                .tag(tag)
                .params("data", GsonUtils.getJson(schoolListRequestEntity))
                .url("api/other/school/info/anon/pc/list")
                .bodyType(3, new TypeToken<BaseResultEntity<SchoolListEntity>>() {
                }.getType())
                .build();
        client.post(context, new OnResultListener<BaseResultEntity<SchoolListEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<SchoolListEntity> result) {
                if (result != null) {
                    if ("1".equals(result.getCode())) {
                        // Success requires code "1". The data is delivered with event tag 0
                        // whatever page was requested, so callers must track which page they asked
                        // for themselves.
                        loadedListener.onSuccess(0, result.getData());
                    } else {
                        loadedListener.onError(result.getMessage());
                    }
                } else {
                    // A null parsed body is reported with the empty-message resource.
                    loadedListener.onError(context.getString(R.string.common_empty_msg));
                }
            }

            // Failures and errors map to the friendly error resource and drop the transport
            // message and code.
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
