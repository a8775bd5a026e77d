/*
 * Builds a POST to the card tab endpoint, with the card and plan ids serialised as JSON under the
 * "data" parameter. Each of the HttpClient's three callbacks becomes a call on the
 * BaseMultiLoadedListener given at construction. A parsed answer whose code CommonUtils accepts
 * goes to onSuccess with index 0. A server error goes to onError and a network failure to
 * onException, and both carry the friendly message resource instead of the text received.
 */
package com.pelrolio.mediacomponent.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.PublicRequestEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.FreeModeTabEntity;
import com.pelrolio.mediacomponent.interactor.MediaFreeModeInteractor;

import java.util.ArrayList;

/**
 * Fetches a free-mode card's tabs (video, file, questions) for the plan and hands them to the
 * listener; any other answer code is passed on as an error with the server's message.
 */
public class MediaFreeModeInteractorImp implements MediaFreeModeInteractor {

    /**
     * Used both to send the request and to read the fallback error text from resources.
     */
    private Context mContext;
    private BaseMultiLoadedListener<ArrayList<FreeModeTabEntity>> loadedListener;

    public MediaFreeModeInteractorImp(Context context, BaseMultiLoadedListener<ArrayList<FreeModeTabEntity>> loadedListener) {
        this.mContext = context;
        this.loadedListener = loadedListener;
    }

    @Override
    public void getTabs(String tag, String cardId, String planId) {
        // Only cardId and planId are set on the request entity; its other fields are left as
        // constructed.
        PublicRequestEntity requestEntity = new PublicRequestEntity();
        requestEntity.setCardId(cardId);
        requestEntity.setPlanId(planId);
        // The caller's tag goes to the builder unchanged. The anonymous TypeToken keeps the full
        // generic type, BaseResultEntity of an ArrayList of tabs, which erasure would otherwise
        // lose, so the body can be parsed into it.
        new HttpClient.Builder()
                .tag(tag)
                .url("api/self/study/card/anon/zyTabs")
                .params("data", GsonUtils.getJson(requestEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<FreeModeTabEntity>>>() {
                }.getType())
                .build()
                .post(mContext, new OnResultListener<BaseResultEntity<ArrayList<FreeModeTabEntity>>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<ArrayList<FreeModeTabEntity>> result) {
                        if (result != null && CommonUtils.isSuccess(result.getCode())) {
                            loadedListener.onSuccess(0, result.getData());
                        } else {
                            // When an answer arrived, the server's message is passed on as is;
                            // only a missing answer falls back to the friendly text.
                            loadedListener.onError(result == null ? mContext.getString(R.string.common_error_friendly_msg) : result.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                    }

                    @Override
                    public void onFailure(String message) {
                        // Unlike onError, a failure is reported through onException, so the
                        // listener can tell a call that never completed from one the server
                        // rejected.
                        loadedListener.onException(mContext.getString(R.string.common_error_friendly_msg));
                    }
                });
    }
}
