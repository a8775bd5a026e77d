/*
 * Fetches the user's notes and asks the server for a PDF address of chosen notes, reporting both
 * through one multi-load listener. loadData posts with no body under event tag 0. loadPdfUrl
 * serializes the whole request entity under tag 1 and expects a string back. The shared post
 * helper adds the JSON data field only when a request object is given, then forwards the parsed
 * payload or a friendly error string.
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
import com.pelrolio.judicial.entity.LearnNoteEntityAll;
import com.pelrolio.judicial.entity.RequestOutNoteEntity;
import com.pelrolio.judicial.interactor.LearnNoteInteractor;
import com.pelrolio.library.utils.CommonUtils;

import java.lang.reflect.Type;

/**
 * 学习笔记：the user's notes (tag 0) and the address of a PDF of the chosen notes (tag 1).
 */
public class LearnNoteInteractorImpl implements LearnNoteInteractor {

    private Context mContext;
    private BaseMultiLoadedListener loadedListener;

    public LearnNoteInteractorImpl(Context mContext, BaseMultiLoadedListener loadedListener) {
        this.mContext = mContext;
        this.loadedListener = loadedListener;
    }

    @Override
    public void loadData(String requestTag) {
        // Passing null makes the helper skip the data parameter entirely, so the list request
        // carries only the tag and URL.
        post(requestTag, "api/center/learnNote/list", null,
                new TypeToken<BaseResultEntity<LearnNoteEntityAll>>() {
                }.getType(), 0);
    }

    @Override
    public void loadPdfUrl(String requestTag, RequestOutNoteEntity entity) {
        // The entity's fields become the JSON body as they are; the reply data is parsed as a
        // plain string.
        post(requestTag, "api/center/learnNote/outPdf", entity,
                new TypeToken<BaseResultEntity<String>>() {
                }.getType(), 1);
    }

    /**
     * Takes any object, not just a map, because the PDF request sends an entity.
     */
    private void post(String requestTag, String url, Object request, Type type, final int eventTag) {
        HttpClient.Builder builder = new HttpClient.Builder()
                .tag(requestTag)
                .url(url)
                .bodyType(3, type);
        if (request != null) {
            builder.params("data", GsonUtils.getJson(request));
        }
        HttpClient httpClient = builder.build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<Object>>() {
            @Override
            public void onSuccess(BaseResultEntity<Object> result) {
                if (result != null && CommonUtils.isSuccess(result.getCode())) {
                    loadedListener.onSuccess(eventTag, result.getData());
                } else {
                    loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onError(int statue, String message) {
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }
        });
    }
}
