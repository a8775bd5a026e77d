/*
 * Submits a learning-diagnosis update with one POST and reports the outcome to a
 * BaseMultiLoadedListener. The caller's RequestDiagnoseUpdateEntity is serialized to JSON as the
 * "data" parameter, and the response is read as a raw BaseResultEntity. A non-null result with
 * code "1" is forwarded whole under event tag 0. Other codes pass on the server message, while
 * null results and transport problems pass a fixed friendly string.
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
import com.pelrolio.judicial.entity.RequestDiagnoseUpdateEntity;
import com.pelrolio.judicial.interactor.DiagnoseUpdateInteractor;
import com.pelrolio.judicial.view.DiagnoseUpdateView;

public class DiagnoseUpdateInteractorImpl implements DiagnoseUpdateInteractor {
    private Context context;
    private DiagnoseUpdateView updateView;
    private BaseMultiLoadedListener<BaseResultEntity> loadedListener;

    public DiagnoseUpdateInteractorImpl(Context context, DiagnoseUpdateView updateView, BaseMultiLoadedListener<BaseResultEntity> loadedListener) {
        this.context = context;
        this.updateView = updateView;
        this.loadedListener = loadedListener;
    }

    @Override
    public void updateDiagnose(String requestTag, RequestDiagnoseUpdateEntity updateEntity) {
        // The body is built entirely from the caller's entity, and nothing is added to it here.
        HttpClient mHttpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/center/sysUserPower/addLearnDiagnosis")
                .params("data", GsonUtils.getJson(updateEntity))
                .bodyType(3, new TypeToken<BaseResultEntity>() {
                }.getType())
                .build();
        mHttpClient.post(context, new OnResultListener<BaseResultEntity>() {
            @Override
            public void onSuccess(BaseResultEntity result) {
                if (result != null) {
                    if ("1".equals(result.getCode())) {
                        // The whole result, not just its data, is handed on, because the response
                        // type carries no typed payload.
                        loadedListener.onSuccess(0, result);
                    } else {
                        loadedListener.onError(result.getMessage());
                    }
                } else {
                    loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onError(int code, String message) {
                // Both error callbacks drop the transport's code and message and use the friendly
                // string instead.
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }
}
