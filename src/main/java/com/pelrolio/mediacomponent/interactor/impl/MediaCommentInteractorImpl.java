/*
 * Loads comments for a class from the anonymous comments endpoint and hands them to a multi-load
 * listener. loadData packs the class id, commentNum as text and the fixed string "10" into a
 * request entity, serialises it to JSON under "data" and posts it under the caller's tag. The
 * callback turns each outcome into exactly one listener call: the list with the caller's flag on
 * code "1", the server message on other codes, and string resources otherwise.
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
import com.pelrolio.mediacomponent.entity.MediaCommentEntity;
import com.pelrolio.mediacomponent.entity.RequestMediaCommentsEntity;
import com.pelrolio.mediacomponent.interactor.MediaCommentInteractor;
import com.pelrolio.mediacomponent.view.MediaCommentView;

import java.util.ArrayList;

public class MediaCommentInteractorImpl implements MediaCommentInteractor {
    private Context context;
    private MediaCommentView mediaCommentView;
    /**
     * Receives every outcome; onSuccess gets back the flag given to loadData, unchanged.
     */
    private BaseMultiLoadedListener<ArrayList<MediaCommentEntity>> loadedListener;

    public MediaCommentInteractorImpl(Context context, MediaCommentView mediaCommentView, BaseMultiLoadedListener<ArrayList<MediaCommentEntity>> loadedListener) {
        this.context = context;
        this.mediaCommentView = mediaCommentView;
        this.loadedListener = loadedListener;
    }


    /**
     * flag is final because the anonymous callback below captures and reads it.
     */
    @Override
    public void loadData(String requestTag, String classId, final int flag, String flagClass, int commentNum) {

        // Concatenation turns commentNum into text, so 20 becomes "20".
        RequestMediaCommentsEntity requestMediaCommentsEntity = new RequestMediaCommentsEntity(classId, commentNum + "","10");
        // The anonymous TypeToken subclass keeps the nested generic type that erasure would drop,
        // so the body parses into a list of MediaCommentEntity.
        HttpClient httpClient = new HttpClient.Builder()
                .url("api/other/freeclasscomment/anon/get/comments")
                .tag(requestTag)
                .params("data", GsonUtils.getJson(requestMediaCommentsEntity))
                .bodyType(3
                        , new TypeToken<BaseResultEntity<ArrayList<MediaCommentEntity>>>() {
                        }.getType())
                .build();
        httpClient.post(context, new OnResultListener<BaseResultEntity<ArrayList<MediaCommentEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<MediaCommentEntity>> result) {
                if (result != null) {
                    // The literal comes first, so a null code compares false instead of throwing.
                    if ("1".equals(result.getCode())) {//成功
                        loadedListener.onSuccess(flag, result.getData());
                    } else {
                        loadedListener.onError(result.getMessage());
                    }
                } else {
                    // A null result carries no server message, so the empty-data resource text is
                    // used.
                    loadedListener.onError(context.getString(R.string.common_empty_msg));
                }
            }

            @Override
            public void onFailure(String message) {
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onError(int code, String message) {
                // Both failure callbacks drop the code and message and report the same friendly
                // resource text.
                loadedListener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });


    }
}
