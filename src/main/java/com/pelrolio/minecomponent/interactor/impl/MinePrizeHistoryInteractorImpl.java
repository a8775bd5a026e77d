/*
 * Loads a user's prize history list by posting the user id as JSON under "data". It reports either
 * the list or an error message to a listener typed for ArrayList<MinePrizeHistoryEntity>. The
 * caller supplies event_tag, which comes back unchanged on success, so one listener can tell
 * several history requests apart.
 */
package com.pelrolio.minecomponent.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MinePrizeHistoryEntity;
import com.pelrolio.minecomponent.entity.MineRequestPrizeDrawEntity;
import com.pelrolio.minecomponent.interactor.MinePrizeHistoryInteractor;
import com.pelrolio.minecomponent.view.MinePrizeHistoryView;

import java.util.ArrayList;

public class MinePrizeHistoryInteractorImpl implements MinePrizeHistoryInteractor {
    private Context context;
    private MinePrizeHistoryView historyView;
    private BaseMultiLoadedListener<ArrayList<MinePrizeHistoryEntity>> listener;


    public MinePrizeHistoryInteractorImpl(Context context, MinePrizeHistoryView historyView, BaseMultiLoadedListener<ArrayList<MinePrizeHistoryEntity>> listener) {
        this.context = context;
        this.historyView = historyView;
        this.listener = listener;
    }

    @Override
    public void getHistory(String requestTag,final int event_tag, String userId) {
        MineRequestPrizeDrawEntity mineRequestPrizeDrawEntity = new MineRequestPrizeDrawEntity();
        mineRequestPrizeDrawEntity.setUserId(userId);
        HttpClient client = new HttpClient.Builder()
                .url("api/center/myPraise/MY_27")
                .params("data", GsonUtils.getJson(mineRequestPrizeDrawEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<MinePrizeHistoryEntity>>>() {
                }.getType())
                .build();
        client.post(context, new OnResultListener<BaseResultEntity<ArrayList<MinePrizeHistoryEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<MinePrizeHistoryEntity>> result) {
                if (result != null) {
                    if ("1".equals(result.getCode())) {
                        // The data is passed on without a null check, so a "1" response that
                        // carries no list reaches the listener as null.
                        listener.onSuccess(event_tag, result.getData());
                    } else {
                        // A code other than "1" forwards the server's own message rather than a
                        // resource string.
                        listener.onError(result.getMessage());
                    }


                } else {
                    // Only a null body uses the empty message. The network failures below use the
                    // friendly error message instead.
                    listener.onError(context.getString(R.string.common_empty_msg));
                }
            }

            @Override
            public void onFailure(String exception) {
                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onError(int statusCode, String error_msg) {

                listener.onError(context.getString(R.string.common_error_friendly_msg));
            }
        });


    }
}
