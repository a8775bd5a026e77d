/*
 * Fetches the home page's package list in one POST and reports the result to a multi-load
 * listener. loadData builds an HttpClient with the caller's tag and a Gson type token, so the
 * reply is parsed into a list of package entities before the callback sees it. The list is passed
 * on with event tag 0 only when the reply exists and its code counts as success. Every other path
 * sends the same friendly error string.
 */
package com.pelrolio.judicial.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.HomePackageEntity;
import com.pelrolio.judicial.interactor.HomePackageInteractor;
import com.pelrolio.library.utils.CommonUtils;

import java.util.ArrayList;

/**
 * 套餐数据：the home page's packages.
 */
public class HomePackageInteractorImpl implements HomePackageInteractor {

    private Context mContext;
    private BaseMultiLoadedListener<ArrayList<HomePackageEntity>> loadedListener;

    public HomePackageInteractorImpl(Context mContext, BaseMultiLoadedListener<ArrayList<HomePackageEntity>> loadedListener) {
        this.mContext = mContext;
        this.loadedListener = loadedListener;
    }

    @Override
    public void loadData(String requestTag) {
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/sp/product/spPackage/anon/getPackageList")
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<HomePackageEntity>>>() {
                }.getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<ArrayList<HomePackageEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<HomePackageEntity>> result) {
                // A missing reply and a failing code are treated alike, and the server's own
                // message is dropped.
                if (result != null && CommonUtils.isSuccess(result.getCode())) {
                    loadedListener.onSuccess(0, result.getData());
                } else {
                    loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                }
            }

            // Server-side errors and transport failures give the user the same text, so neither
            // the status code nor the message is shown.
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
