/*
 * Fetches one MediaHomeFragmentEntity for a class category and year from the anonymous new-list
 * endpoint and reports it to a multi-load listener. getMediaHomeFragmentData wraps both values in
 * a request entity, serialises it to JSON under "data" and posts it under the caller's tag. On
 * code "1" the data goes to onSuccess with flag 0. Other codes forward the server message. A null
 * result reports the empty-data resource, and a failure or error reports the friendly-error
 * resource.
 */
package com.pelrolio.mediacomponent.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaHomeFragmentEntity;
import com.pelrolio.mediacomponent.entity.RequestMediaHomeFragmentEntity;
import com.pelrolio.mediacomponent.interactor.MediaHomefragmentInteractor;
import com.pelrolio.mediacomponent.view.MediaHomeFragmentView;

public class MediaHomeFragmentInteractorImp implements MediaHomefragmentInteractor {
    private Context context;
    private MediaHomeFragmentView mediaHomeFragmentView;
    private BaseMultiLoadedListener<MediaHomeFragmentEntity> loadedListener;

    public MediaHomeFragmentInteractorImp(Context context, MediaHomeFragmentView mediaHomeFragmentView, BaseMultiLoadedListener<MediaHomeFragmentEntity> loadedListener) {
        this.context = context;
        this.mediaHomeFragmentView = mediaHomeFragmentView;
        this.loadedListener = loadedListener;
    }

    @Override
    public void getMediaHomeFragmentData(String requestTag, String class_category, String year) {
        // category and year go into the entity in the same order the method receives them.
        RequestMediaHomeFragmentEntity requestMediaHomeFragmentEntity = new RequestMediaHomeFragmentEntity(class_category, year);
        // The type token preserves BaseResultEntity's generic argument through erasure, so the
        // body parses into a MediaHomeFragmentEntity.
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/other/freeclass/anon/new/list")
                .params("data", GsonUtils.getJson(requestMediaHomeFragmentEntity))
                .bodyType(3
                        , new TypeToken<BaseResultEntity<MediaHomeFragmentEntity>>() {
                        }.getType())
                .build();
        // Each of the three callback methods makes exactly one listener call.
        httpClient.post(context, new OnResultListener<BaseResultEntity<MediaHomeFragmentEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<MediaHomeFragmentEntity> result) {
                if (result != null) {
                    // The literal-first comparison keeps a null code on the error branch instead
                    // of throwing.
                    if ("1".equals(result.getCode())) {//成功
                        loadedListener.onSuccess(0, result.getData());
                    } else {
                        loadedListener.onError(result.getMessage());
                    }
                } else {
                    // A null parsed result is treated as empty data rather than as a failure.
                    loadedListener.onError(context.getString(R.string.common_empty_msg));
                }
            }

            @Override
            public void onFailure(String message) {
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onError(int code, String message) {
                // The code and message are dropped, so callers see the same text for failures and
                // errors.
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }
}
