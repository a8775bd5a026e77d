/*
 * Fetches the objective learn package list with a POST that carries no request parameters and
 * passes it to a BaseMultiLoadedListener. The reply is parsed as a BaseResultEntity wrapping an
 * ObjLearnPackageEntity. A non-null reply with a success code yields onSuccess with index 0. Every
 * other outcome, including HTTP errors and transport failures, yields onError with the common
 * friendly error string. No toast is shown, so presenting the error is left to the listener.
 */
package com.pelrolio.judicial.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.ObjLearnPackageEntity;
import com.pelrolio.judicial.interactor.ObjectiveLearnPackageInteractor;
import com.pelrolio.library.utils.CommonUtils;

public class ObjectiveLearnPackageInteractorImpl implements ObjectiveLearnPackageInteractor {

    private Context mContext;
    /**
     * The single callback for this interactor; it is set only in the constructor.
     */
    private BaseMultiLoadedListener<ObjLearnPackageEntity> objLearnPackageEntityBaseMultiLoadedListener;

    public ObjectiveLearnPackageInteractorImpl(Context mContext, BaseMultiLoadedListener<ObjLearnPackageEntity> objLearnPackageEntityBaseMultiLoadedListener) {
        this.mContext = mContext;
        this.objLearnPackageEntityBaseMultiLoadedListener = objLearnPackageEntityBaseMultiLoadedListener;
    }

    @Override
    public void loadData(String requestTag) {
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/self/xxb/omXxbProduct/list")
                .bodyType(3, new TypeToken<BaseResultEntity<ObjLearnPackageEntity>>() {
                }.getType())
                .build();

        httpClient.post(mContext, new OnResultListener<BaseResultEntity<ObjLearnPackageEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<ObjLearnPackageEntity> result) {
                // Checking result for null first keeps getCode() from being called on an empty
                // reply; a success code with null data still goes to onSuccess.
                if (result != null && CommonUtils.isSuccess(result.getCode())) {
                    // 返回数据正常
                    objLearnPackageEntityBaseMultiLoadedListener.onSuccess(0, result.getData());
                } else {
                    objLearnPackageEntityBaseMultiLoadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onError(int statue, String message) {
                // The status and message are ignored here, as they are in onFailure below.
                objLearnPackageEntityBaseMultiLoadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                objLearnPackageEntityBaseMultiLoadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }
        });
    }
}
