/*
 * Fetches the experience categories with one POST and reports the list to a
 * BaseMultiLoadedListener under event tag 0. Failures and null results all become the same
 * friendly error message.
 */
package com.pelrolio.judicial.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.ExperiencesTypesEntity;
import com.pelrolio.judicial.interactor.ExperiencesTypeInteractor;
import com.pelrolio.judicial.view.ExperiencesTypesView;

import java.util.ArrayList;

/**
 * 描述：获取经验的分类列表
 */
public class ExperiencesTypeInteractorImpl implements ExperiencesTypeInteractor {
    private BaseMultiLoadedListener<ArrayList<ExperiencesTypesEntity>> listener;
    private Context context;
    private ExperiencesTypesView typesView;

    public ExperiencesTypeInteractorImpl(Context context, ExperiencesTypesView typesView, BaseMultiLoadedListener<ArrayList<ExperiencesTypesEntity>> listener) {
        this.context = context;
        this.typesView = typesView;
        this.listener = listener;
    }

    @Override
    public void getType(String tag) {
        // No params call is made, so the request carries only the tag and the expected response
        // type.
        HttpClient mHttpClient = new HttpClient.Builder().url("api/other/passexper/anon/tab")
                .tag(tag)
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<ExperiencesTypesEntity>>>() {
                }.getType()).build();
        mHttpClient.post(context, new OnResultListener<BaseResultEntity<ArrayList<ExperiencesTypesEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<ExperiencesTypesEntity>> result) {
                // The server code is not checked here. Any non-null result counts as success, and
                // its data, which may be null, is passed on.
                if (result != null) {
                    listener.onSuccess(0, result.getData());
                } else {
                    listener.onError(context.getString(R.string.common_error_friendly_msg));
                }

            }

            @Override
            public void onFailure(String message) {
                // The failure and error callbacks both replace the original message with the
                // friendly string.
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onError(int code, String message) {
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }
}
