/*
 * Fetches one MediaObjectiveIntroduceEntity from the anonymous object tab list endpoint and
 * reports it to a multi-load listener. getMediaObjectiveIntroduce builds a request object whose
 * only set field is the teacher id, taken from the url argument. It serialises the object to JSON
 * under "data" and posts it under the caller's tag. Code "1" passes the data with flag 0, and
 * other codes pass the server message. A null result, a failure and an error all report the
 * friendly-error resource.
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
import com.pelrolio.mediacomponent.entity.MediaObjectiveIntroduceEntity;
import com.pelrolio.mediacomponent.entity.RequestMediaObjective;
import com.pelrolio.mediacomponent.interactor.MediaObjectiveQuestionInteractor;
import com.pelrolio.mediacomponent.view.MediaObjectiveQuestionView;

public class MediaObjectiveQuestionInteractorImpl implements MediaObjectiveQuestionInteractor {

    private Context mContext;
    private MediaObjectiveQuestionView mediaObjectiveQuestionView;
    private BaseMultiLoadedListener<MediaObjectiveIntroduceEntity> loadedListener = null;

    /**
     * Like the list interactor, this constructor takes the listener before the view.
     */
    public MediaObjectiveQuestionInteractorImpl(Context mContext, BaseMultiLoadedListener<MediaObjectiveIntroduceEntity> loadedListener, MediaObjectiveQuestionView mediaObjectiveQuestionView) {
        this.mContext = mContext;
        this.loadedListener = loadedListener;
        this.mediaObjectiveQuestionView = mediaObjectiveQuestionView;
    }

    @Override
    public void getMediaObjectiveIntroduce(String requestTag, String url) {

        // The request object is filled with a setter rather than a constructor, and nothing else
        // is set before serialising.
        RequestMediaObjective requestMediaObjective = new RequestMediaObjective();
        // The string received as url becomes the teacher id in the JSON sent.
        requestMediaObjective.setTeacherId(url);
        // The type token keeps the generic argument, so the body parses into a
        // MediaObjectiveIntroduceEntity.
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/other/freeclass/anon/object/tab/list")
                .params("data",GsonUtils.getJson(requestMediaObjective))
                .bodyType(3
                        , new TypeToken<BaseResultEntity<MediaObjectiveIntroduceEntity>>() {
                        }.getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<MediaObjectiveIntroduceEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<MediaObjectiveIntroduceEntity> result) {

                if (result != null) {
                    // The literal-first check means a null code falls to the error branch safely.
                    if ("1".equals(result.getCode())) {//成功
                        loadedListener.onSuccess(0, result.getData());
                    } else {
                        loadedListener.onError(result.getMessage());
                    }
                } else {
                    // A null result reports the friendly-error resource, the same text as a
                    // transport failure.
                    loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onError(int code, String message) {
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                // The code and message are discarded, so every non-success outcome except a server
                // message reads the same.
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }
        });
    }

}
