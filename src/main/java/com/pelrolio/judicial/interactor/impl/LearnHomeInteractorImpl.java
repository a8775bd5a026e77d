/*
 * Loads the learn home page data with a POST that carries no parameters and hands it to a
 * BaseMultiLoadedListener. Unlike the sibling interactors, it also shows a short toast on every
 * failure path before calling onError, so the user sees a message whatever the listener does with
 * the error. The listener receives the common friendly error string on every failure. The toast
 * carries the server or transport message, or the friendly string when the body is null.
 */
package com.pelrolio.judicial.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.LearnHomeEntity;
import com.pelrolio.judicial.interactor.LearnHomeInteractor;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.library.utils.ToastUtils;

public class LearnHomeInteractorImpl implements LearnHomeInteractor{

    private Context mContext;
    private BaseMultiLoadedListener<LearnHomeEntity> loadedListener;

    public LearnHomeInteractorImpl(Context mContext, BaseMultiLoadedListener<LearnHomeEntity> loadedListener) {
        this.mContext = mContext;
        this.loadedListener = loadedListener;
    }

    @Override
    public void loadData(final String requestTag) {
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/center/online/myOnline/anon/V2507/getLearnFirstPage")
                .bodyType(3, new TypeToken<BaseResultEntity<LearnHomeEntity>>() {
                }.getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<LearnHomeEntity>>() {

            @Override
            public void onSuccess(BaseResultEntity<LearnHomeEntity> result) {
                // The null and non-success cases are split so that a non-success reply can toast
                // the server's own text from result.getMessage(), which a null body could not
                // provide.
                if (result != null) {
                    if (CommonUtils.isSuccess(result.getCode())) {
                        // 返回数据正常
                        loadedListener.onSuccess(0, result.getData());
                    } else {
                        ToastUtils.showShortToast(mContext, result.getMessage());
                        loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                    }
                } else {
                    ToastUtils.showShortToast(mContext, mContext.getString(R.string.common_error_friendly_msg));
                    loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onFailure(String message) {
                // Both onFailure and onError toast the raw message they were given, then report
                // only the generic string to the listener.
                ToastUtils.showShortToast(mContext, message);
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onError(int code, String message) {
                ToastUtils.showShortToast(mContext, message);
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }
        });
    }
}
