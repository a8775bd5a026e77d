/*
 * Fetches the current user's diagnosis data with one POST and passes the outcome to a
 * BaseMultiLoadedListener. The request body is the user id, wrapped in a RequestIdEntity and
 * serialized to JSON under the "data" parameter. The response is parsed as
 * BaseResultEntity<DiagnoseEntity>. Only a non-null result whose code is "1" counts as success,
 * and every other outcome becomes a single onError call.
 */
package com.pelrolio.judicial.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.DiagnoseEntity;
import com.pelrolio.judicial.entity.RequestIdEntity;
import com.pelrolio.judicial.interactor.DiagnoseIntervalInteractor;
import com.pelrolio.judicial.view.DiagnoseIntervalView;

public class DiagnoseIntervalInteractorImpl implements DiagnoseIntervalInteractor {
    private Context context;
    private DiagnoseIntervalView diagnoseIntervalView;
    private BaseMultiLoadedListener<DiagnoseEntity> listener;

    public DiagnoseIntervalInteractorImpl(Context context, DiagnoseIntervalView diagnoseIntervalView, BaseMultiLoadedListener<DiagnoseEntity> listener) {
        this.context = context;
        this.diagnoseIntervalView = diagnoseIntervalView;
        this.listener = listener;
    }

    @Override
    public void getDiagnoseInterval(String tag) {
        RequestIdEntity entity = new RequestIdEntity();
        // The user id is read from the application singleton, not passed in by the caller.
        entity.setUserId(AppApplication.getInstance().getUserId_2());
        HttpClient mHttpClient = new HttpClient.Builder().
                tag(tag)
                .params("data", GsonUtils.getJson(entity))
                .url("api/center/sysUserPower/MY_19")
                .bodyType(3, new TypeToken<BaseResultEntity<DiagnoseEntity>>() {
                }.getType())
                .build();
        mHttpClient.post(context, new OnResultListener<BaseResultEntity<DiagnoseEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<DiagnoseEntity> result) {
                if (result != null) {
                    // A server code of "1" marks success, and the data goes out with event tag 0,
                    // so listeners can't tell calls apart by tag.
                    if ("1".equals(result.getCode())) {
                        listener.onSuccess(0, result.getData());
                    } else {
                        listener.onError(result.getMessage());
                    }
                } else {
                    // A null result, a transport failure and an error callback all map to the same
                    // friendly message. The server's own message is shown only for codes other
                    // than "1".
                    listener.onError(context.getString(R.string.common_error_friendly_msg));
                }
            }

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
