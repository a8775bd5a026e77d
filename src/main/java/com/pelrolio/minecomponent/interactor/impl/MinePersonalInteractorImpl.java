/*
 * Fetches two views of the signed-in user's profile by posting the stored user id as JSON under
 * the "data" parameter. Both results go to one shared multi-load listener, which tells them apart
 * by event id: acquirePersonal reports user info as event 1 and acquireScore reports score data as
 * event 2. Every failure, whether a null body, a code other than "1", missing data, an HTTP error
 * or a transport failure, becomes the same friendly message. Profile failures go to onException,
 * while score failures go to onError.
 */
package com.pelrolio.minecomponent.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.UserInfoEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineRequestIdEntity;
import com.pelrolio.minecomponent.entity.MineScoreEntity;
import com.pelrolio.minecomponent.interactor.MinePersonalInteractor;

public class MinePersonalInteractorImpl implements MinePersonalInteractor {

    /**
     * Both fields are set once in the constructor and read from every callback. The listener is
     * raw-typed so it can receive both UserInfoEntity and MineScoreEntity payloads.
     */
    Context context;
    BaseMultiLoadedListener listener;

    public MinePersonalInteractorImpl(Context context, BaseMultiLoadedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void acquirePersonal() {
        MineRequestIdEntity entity = new MineRequestIdEntity();
        entity.setUserId(AppApplication.getInstance().getUserId_2());
        // The anonymous TypeToken subclass keeps the full generic type
        // BaseResultEntity<UserInfoEntity>, so the client is given the nested type to parse into.
        HttpClient httpClient = new HttpClient.Builder()
                .url("api/center/sysUserPower/MY_19")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<UserInfoEntity>>() {
                }.getType())
                .build();
        httpClient.post(context, new OnResultListener<BaseResultEntity<UserInfoEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<UserInfoEntity> result) {
                if (result != null) {
                    // Only code "1" with non-null data counts as success; for example, code "1"
                    // with a null data field still ends in onException.
                    if ("1".equals(result.getCode())) {
                        if (result.getData() != null) {
                            listener.onSuccess(1, result.getData());
                        } else {
                            listener.onException(context.getString(R.string.common_error_friendly_msg));
                        }
                    } else {
                        listener.onException(context.getString(R.string.common_error_friendly_msg));
                    }
                } else {
                    listener.onException(context.getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onError(int code, String message) {
                // The base listener's handling runs first, then the caller gets the friendly
                // message in place of the raw code and message.
                super.onError(code, message);
                listener.onException(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onException(context.getString(R.string.common_error_friendly_msg));
            }
        });

    }

    @Override
    public void acquireScore() {
        MineRequestIdEntity entity = new MineRequestIdEntity();
        entity.setUserId(AppApplication.getInstance().getUserId_2());

        HttpClient httpClient = new HttpClient.Builder()
                .url("api/center/sysUserPower/MY_1")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<MineScoreEntity>>() {
                }.getType())
                .build();
        httpClient.post(context, new OnResultListener<BaseResultEntity<MineScoreEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<MineScoreEntity> result) {
                // The three checks are combined, so any one failing, for example a null body or
                // code "0", leads to the same onError call.
                if (result != null && "1".equals(result.getCode()) && result.getData() != null) {
                    listener.onSuccess(2, result.getData());
                } else {
                    listener.onError(context.getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                super.onFailure(message);
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });
    }
}
