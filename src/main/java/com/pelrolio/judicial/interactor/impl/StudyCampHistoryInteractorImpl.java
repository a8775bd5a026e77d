/*
 * Fetches a user's study-camp history list for an id by posting a JSON-encoded request and hands
 * the outcome to the listener given at construction. Each loadData call starts one request. The
 * anonymous OnResultListener sends an accepted response to onSuccess with code 0. A null body,
 * rejected code, error or failure goes to onError with one friendly message.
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
import com.pelrolio.judicial.entity.StudyCampHistoryEntity;
import com.pelrolio.judicial.interactor.StudyCampHistoryInteractor;
import com.pelrolio.library.utils.CommonUtils;

import java.util.ArrayList;

public class StudyCampHistoryInteractorImpl implements StudyCampHistoryInteractor {

    private Context mContext;
    /**
     * Typed to the history list, so receivers get the payload without a cast.
     */
    private BaseMultiLoadedListener<ArrayList<StudyCampHistoryEntity>> loadedListener;

    public StudyCampHistoryInteractorImpl(Context context, BaseMultiLoadedListener<ArrayList<StudyCampHistoryEntity>> onLoadedListener) {
        this.mContext = context;
        this.loadedListener = onLoadedListener;
    }

    @Override
    public void loadData(String requestTag, String id) {
        // The id is the only field set; GsonUtils serializes the entity into the single data form
        // parameter.
        PublicRequestEntity requestEntity = new PublicRequestEntity();
        requestEntity.setId(id);
        // The anonymous TypeToken subclass captures the full generic type, which a class literal
        // cannot express for BaseResultEntity<ArrayList<StudyCampHistoryEntity>>.
        new HttpClient.Builder()
                .tag(requestTag)
                .url("api/self/online/selfOnlineUser/getUserHistoryOnline")
                .params("data", GsonUtils.getJson(requestEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<StudyCampHistoryEntity>>>() {
                }.getType())
                .build()
                .post(mContext, new OnResultListener<BaseResultEntity<ArrayList<StudyCampHistoryEntity>>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<ArrayList<StudyCampHistoryEntity>> result) {
                        // A null body or a code that CommonUtils.isSuccess rejects counts as
                        // failure, so each response yields either data or the error message, never
                        // both.
                        if (result != null && CommonUtils.isSuccess(result.getCode())) {
                            loadedListener.onSuccess(0, result.getData());
                        } else {
                            loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                        }
                    }

                    @Override
                    public void onError(int errorNo, String strMsg) {
                        // The server's errorNo and strMsg are dropped; the user sees the same
                        // string resource as for a rejected code.
                        loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                    }

                    @Override
                    public void onFailure(String msg) {
                        loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                    }
                });
    }
}
