/*
 * Loads banner content and the list of study-camp detail entries, each by one POST, and reports
 * both through a single listener given at construction. Because the listener is raw-typed, both
 * payload types share it, and the first onSuccess argument tells them apart. Code 0 carries a
 * StudyCampPackageEntity from loadBanner, and code 1 carries an ArrayList of
 * StudyCampDetailListEntity from loadData. The two calls share no state beyond the context and
 * listener, so they can be issued in any order.
 */
package com.pelrolio.judicial.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.PublicRequestEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.StudyCampDetailListEntity;
import com.pelrolio.judicial.entity.StudyCampPackageEntity;
import com.pelrolio.judicial.interactor.StudyCampPackageInteractor;
import com.pelrolio.library.utils.CommonUtils;

import java.util.ArrayList;

public class StudyCampPackageInteractorImpl implements StudyCampPackageInteractor {

    private Context mContext;
    /**
     * Raw type so both payload types fit; receivers must cast according to the code passed to
     * onSuccess.
     */
    private BaseMultiLoadedListener loadedListener;

    public StudyCampPackageInteractorImpl(Context context, BaseMultiLoadedListener onLoadedListener) {
        this.mContext = context;
        this.loadedListener = onLoadedListener;
    }

    @Override
    public void loadBanner(String requestTag) {
        // The banner request sends no data parameter, only the tag, URL and expected body type.
        new HttpClient.Builder()
                .tag(requestTag)
                .url("api/self/study/omStudyGg/list")
                .bodyType(3, new TypeToken<BaseResultEntity<StudyCampPackageEntity>>() {
                }.getType())
                .build()
                .post(mContext, new OnResultListener<BaseResultEntity<StudyCampPackageEntity>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<StudyCampPackageEntity> result) {
                        // A null body or rejected code reaches onError with the friendly message,
                        // as in loadData.
                        if (result != null && CommonUtils.isSuccess(result.getCode())) {
                            loadedListener.onSuccess(0, result.getData());
                        } else {
                            loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                        }
                    }

                    // Errors and failures of the banner request call no listener method, so a
                    // failed banner load produces neither onSuccess nor onError.
                    @Override
                    public void onError(int errorNo, String strMsg) {
                        String log = "loadBanner: " + strMsg;
                    }

                    @Override
                    public void onFailure(String msg) {
                        String log = "loadBanner: " + msg;
                    }
                });
    }

    @Override
    public void loadData(String requestTag, String id) {
        // The id is the only field set before the entity is serialized into the data parameter.
        PublicRequestEntity requestEntity = new PublicRequestEntity();
        requestEntity.setId(id);
        new HttpClient.Builder()
                .tag(requestTag)
                .url("api/self/online/selfOnline/getList")
                .params("data", GsonUtils.getJson(requestEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<StudyCampDetailListEntity>>>() {
                }.getType())
                .build()
                .post(mContext, new OnResultListener<BaseResultEntity<ArrayList<StudyCampDetailListEntity>>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<ArrayList<StudyCampDetailListEntity>> result) {
                        if (result != null && CommonUtils.isSuccess(result.getCode())) {
                            // Code 1 marks the detail list and separates it from the banner's code
                            // 0 on the shared listener.
                            loadedListener.onSuccess(1, result.getData());
                        } else {
                            loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                        }
                    }

                    // Unlike loadBanner, both error paths here report the friendly message through
                    // onError.
                    @Override
                    public void onError(int errorNo, String strMsg) {
                        loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                    }

                    @Override
                    public void onFailure(String msg) {
                        loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                    }
                });
    }
}
