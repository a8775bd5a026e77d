/*
 * Fetches the list of splash-screen entries and passes it to the listener from the constructor.
 * getData sends a tagged POST with the parameter "type" set to "1" and parses the reply as a
 * BaseResultEntity holding an ArrayList of SplashEntity. When the code is "1", the data goes to
 * onSuccess with event tag 0. Every other outcome becomes onError carrying a plain message rather
 * than a string resource.
 */
package com.pelrolio.judicial.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.entity.SplashEntity;
import com.pelrolio.judicial.interactor.SplashInteractor;
import com.pelrolio.judicial.view.SplashView;

import java.util.ArrayList;

/**
 * 启动闪屏
 */

public class SplashInteractorImpl implements SplashInteractor {

    private Context context;
    private SplashView preparationsView;
    private BaseMultiLoadedListener<ArrayList<SplashEntity>> loadedListener = null;

    public SplashInteractorImpl(Context context, SplashView preparationsView, BaseMultiLoadedListener<ArrayList<SplashEntity>> loadedListener) {
        this.context = context;
        this.preparationsView = preparationsView;
        this.loadedListener = loadedListener;
    }

    @Override
    public void getData(String tag) {
        HttpClient client = new HttpClient.Builder()
                .tag(tag)
                .url("api/other/startinformation/anon/get/list")
                .params("type", "1")
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<SplashEntity>>>() {
                }.getType())
                .build();
        client.post(context, new OnResultListener<BaseResultEntity<ArrayList<SplashEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<SplashEntity>> result) {

                if (result != null) {
                    // The code must be exactly the string "1". Comparing from the literal keeps a
                    // null code on the error path, where the server's message is forwarded.
                    if ("1".equals(result.getCode())) {
                        loadedListener.onSuccess(0, result.getData());
                    } else {
                        loadedListener.onError(result.getMessage());
                    }
                } else {
                    // A null body reports a fixed English message instead of a string resource, so
                    // this text is not localised.
                    loadedListener.onError("empty response");
                }
            }

            // The HTTP layer's message is forwarded as is and the numeric code is dropped;
            // onFailure below forwards its message the same way.
            @Override
            public void onError(int code, String message) {
                loadedListener.onError(message);
            }

            @Override
            public void onFailure(String message) {
                loadedListener.onError(message);
            }
        });
    }
}
