/*
 * Posts to the free class teacher list endpoint and relays the parsed answer to the
 * BaseMultiLoadedListener passed in. Success here means the code is exactly the string "1",
 * compared directly rather than through CommonUtils. A null answer, a server error and a network
 * failure all end in onError with the friendly message resource. Any other code ends in onError
 * with the server's own message.
 */
package com.pelrolio.mediacomponent.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaTeacherListEntity;
import com.pelrolio.mediacomponent.interactor.MediaTeacherListInteractor;

/**
 * Loads the free class teachers and reports them to loadedListener with index 0.
 */
public class MediaTeacherListInteractorImpl implements MediaTeacherListInteractor {
    private Context context;
    private BaseMultiLoadedListener<MediaTeacherListEntity> loadedListener;

    public MediaTeacherListInteractorImpl(Context context, BaseMultiLoadedListener<MediaTeacherListEntity> loadedListener) {
        this.context = context;
        this.loadedListener = loadedListener;
    }

    @Override
    public void getTeacherList(String requestTag) {
        // No params are set on this request, and the TypeToken keeps the generic
        // MediaTeacherListEntity type for parsing the body.
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/other/freeclass/anon/teacher/list")
                .bodyType(3, new TypeToken<BaseResultEntity<MediaTeacherListEntity>>() {
                }.getType())
                .build();
        httpClient.post(context, new OnResultListener<BaseResultEntity<MediaTeacherListEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<MediaTeacherListEntity> result) {
                if (result != null) {
                    // The literal is compared first, so a null code falls to the else branch
                    // instead of throwing.
                    if ("1".equals(result.getCode())) {
                        loadedListener.onSuccess(0, result.getData());
                    } else {
                        loadedListener.onError(result.getMessage());
                    }
                } else {
                    loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onError(int code, String message) {
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                // Failures also go through onError, so this class never calls the listener's
                // onException.
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }
}
