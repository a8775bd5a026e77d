/*
 * Fetches one MediaPlayEntity by class id and category id from the anonymous video details
 * endpoint and reports it to a multi-load listener. getMediaPlayData wraps both ids in a request
 * entity, serialises it to JSON under "data" and posts it under the caller's tag. Code "1" passes
 * the data with flag 0, and other codes pass the server message. A null result reports the
 * empty-data resource, and a failure or error reports the friendly-error resource.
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
import com.pelrolio.mediacomponent.entity.MediaPlayEntity;
import com.pelrolio.mediacomponent.entity.RequestMediaPlayEntity;
import com.pelrolio.mediacomponent.interactor.MediaPlayInteractor;
import com.pelrolio.mediacomponent.view.MediaPlayView;

public class MediaPlayInteractorImp implements MediaPlayInteractor {


    private Context context;
    private MediaPlayView mediaPlayView;
    private BaseMultiLoadedListener<MediaPlayEntity> loadedListener;

    public MediaPlayInteractorImp(Context context, MediaPlayView mediaPlayView, BaseMultiLoadedListener<MediaPlayEntity> loadedListener) {
        this.context = context;
        this.mediaPlayView = mediaPlayView;
        this.loadedListener = loadedListener;
    }

    @Override
    public void getMediaPlayData(String requestTag, String class_id, String category_id) {

        // class_id and category_id pass into the entity in the order the method receives them.
        RequestMediaPlayEntity requestMediaPlayEntity = new RequestMediaPlayEntity(class_id, category_id);
        // The type token keeps BaseResultEntity's generic argument, so the body parses into a
        // MediaPlayEntity.
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/other/freeclassvideo/anon/object/get/details")
                .params("data", GsonUtils.getJson(requestMediaPlayEntity))
                .bodyType(3
                        , new TypeToken<BaseResultEntity<MediaPlayEntity>>() {
                        }.getType())
                .build();
        httpClient.post(context, new OnResultListener<BaseResultEntity<MediaPlayEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<MediaPlayEntity> result) {
                if (result != null) {
                    // The literal-first comparison keeps a null code on the error branch.
                    if ("1".equals(result.getCode())) {//成功
                        loadedListener.onSuccess(0, result.getData());
                    } else {
                        loadedListener.onError(result.getMessage());
                    }
                } else {
                    // A null result counts as empty data and uses that resource text.
                    loadedListener.onError(context.getString(R.string.common_empty_msg));
                }
            }

            @Override
            public void onFailure(String message) {
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onError(int code, String message) {
                // The code and message are dropped, so a failure and an error read the same to the
                // caller.
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }


}
