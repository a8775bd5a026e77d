/*
 * Fetches the school region list and passes it to the listener from the constructor.
 * getSchoolRegion sends a tagged POST with no parameters and parses the reply as a
 * BaseResultEntity holding an ArrayList of SchoolRegionEntity. When the code is "1", the data goes
 * to onSuccess with event tag 0. Every other outcome reaches onError with plain text rather than a
 * string resource.
 */
package com.pelrolio.judicial.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.judicial.entity.SchoolRegionEntity;
import com.pelrolio.judicial.interactor.SchoolHomeInteractor;
import com.pelrolio.judicial.view.SchoolHomeView;

import java.util.ArrayList;

/**
 * 选择学校首页
 */

public class SchoolHomeInteractorImpl implements SchoolHomeInteractor {

    private Context context;
    private SchoolHomeView schoolHomeView;
    private BaseMultiLoadedListener<ArrayList<SchoolRegionEntity>> loadedListener = null;

    public SchoolHomeInteractorImpl(Context context, SchoolHomeView schoolHomeView, BaseMultiLoadedListener<ArrayList<SchoolRegionEntity>> loadedListener) {
        this.context = context;
        this.schoolHomeView = schoolHomeView;
        this.loadedListener = loadedListener;
    }

    @Override
    public void getSchoolRegion(String tag) {
        HttpClient client = new HttpClient.Builder()
                .tag(tag)
                .url("api/other/school/province/anon/get/list")
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<SchoolRegionEntity>>>() {
                }.getType())
                .build();
        client.post(context, new OnResultListener<BaseResultEntity<ArrayList<SchoolRegionEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<SchoolRegionEntity>> result) {
                // A non-null body with any code other than exactly "1" forwards the server's own
                // message.
                if (result != null) {
                    if ("1".equals(result.getCode())) {
                        loadedListener.onSuccess(0, result.getData());
                    } else {
                        loadedListener.onError(result.getMessage());
                    }
                } else {
                    // A null parsed body is reported with an empty message rather than a string
                    // resource.
                    loadedListener.onError("");
                }
            }

            // Transport failures pass the HTTP layer's own message through unchanged; onError
            // below does the same and drops the numeric code.
            @Override
            public void onFailure(String message) {
                loadedListener.onError(message);
            }

            @Override
            public void onError(int code, String message) {
                loadedListener.onError(message);
            }
        });
    }
}
