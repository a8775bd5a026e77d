/*
 * Fetches a list of MediaLawInfoEntity from the anonymous list endpoint, filtered by year,
 * category and two names, and reports it to a multi-load listener. getMediaList builds a request
 * entity, serialises it to JSON under "data" and posts it under the caller's tag. Code "1" passes
 * the list with flag 0, and other codes pass the server message. Every other outcome, including a
 * null result, reports the friendly-error resource.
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
import com.pelrolio.mediacomponent.entity.MediaLawInfoEntity;
import com.pelrolio.mediacomponent.entity.RequestMediaListEntity;
import com.pelrolio.mediacomponent.interactor.MediaListInteractor;
import com.pelrolio.mediacomponent.view.MediaListView;

import java.util.ArrayList;

public class MediaListInteractorImpl implements MediaListInteractor {
    private Context mContext;
    private MediaListView mediaListView;
    /**
     * The null initialiser is always replaced by the constructor argument before any request is
     * made.
     */
    private BaseMultiLoadedListener<ArrayList<MediaLawInfoEntity>> loadedListener = null;

    /**
     * Unlike the comment, plan and play interactors, this constructor takes the listener before
     * the view.
     */
    public MediaListInteractorImpl(Context mContext, BaseMultiLoadedListener<ArrayList<MediaLawInfoEntity>> loadedListener, MediaListView mediaListView) {
        this.mContext = mContext;
        this.loadedListener = loadedListener;
        this.mediaListView = mediaListView;
    }

    @Override
    public void getMediaList(String requestTag, String year, String class_category, String sv_name, String jd_name) {
        // The entity receives year, jd_name, sv_name, class_category, which is not the method's
        // parameter order. Edits must follow the entity constructor's order or values land in the
        // wrong fields.
        RequestMediaListEntity requestMediaListEntity = new RequestMediaListEntity(year, jd_name, sv_name, class_category);
        // The type token carries the full generic type, so the body parses into a
        // MediaLawInfoEntity list.
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/other/freeclass/anon/list")
                .params("data", GsonUtils.getJson(requestMediaListEntity))
                .bodyType(3
                        , new TypeToken<BaseResultEntity<ArrayList<MediaLawInfoEntity>>>() {
                        }.getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<ArrayList<MediaLawInfoEntity>>>() {

            @Override
            public void onSuccess(BaseResultEntity<ArrayList<MediaLawInfoEntity>> result) {
                if (result != null) {
                    // A code such as "0" or null fails this check and goes to the error branch.
                    if ("1".equals(result.getCode())) {//成功
                        loadedListener.onSuccess(0, result.getData());
                    } else {
                        loadedListener.onError(result.getMessage());
                    }
                } else {
                    // Here a null result reports the friendly-error text, not the empty-data text
                    // that the comment loader uses.
                    loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onError(int code, String message) {
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                // Both failure callbacks discard their details and report one resource string.
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }
        });

    }
}
