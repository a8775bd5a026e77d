/*
 * Requests prize-draw data for a given user id and delivers it to a typed listener as event 0. The
 * user id is wrapped in a request entity, serialized to JSON under "data" and posted. The success
 * callback sorts the response by code into success, empty, login-error and generic-error outcomes,
 * and each of these ends in exactly one listener call. HTTP errors and transport failures both map
 * to the friendly error message.
 */
package com.pelrolio.minecomponent.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.utils.ToastUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineLotteryEntity;
import com.pelrolio.minecomponent.entity.MineRequestPrizeDrawEntity;
import com.pelrolio.minecomponent.interactor.MinePrizeDrawInteractor;
import com.pelrolio.minecomponent.view.MinePrizeDrawView;

public class MinePrizeDrawInteractorImpl implements MinePrizeDrawInteractor {

    private Context mContext;
    private MinePrizeDrawView minePrizeDrawView;
    /**
     * Receives every outcome of getPrizeDraw. It is assigned only in the constructor.
     */
    private BaseMultiLoadedListener<MineLotteryEntity> loadedListener = null;

    public MinePrizeDrawInteractorImpl(Context mContext, MinePrizeDrawView minePrizeDrawView, BaseMultiLoadedListener<MineLotteryEntity> listener) {
        this.mContext = mContext;
        this.minePrizeDrawView = minePrizeDrawView;
        loadedListener = listener;
    }

    @Override
    public void getPrizeDraw(String requestTag, String userId) {
        MineRequestPrizeDrawEntity mineRequestPrizeDrawEntity = new MineRequestPrizeDrawEntity();
        mineRequestPrizeDrawEntity.setUserId(userId);
        // The user id comes from the caller rather than from the application instance, so the
        // caller decides whose draw data is loaded.
        HttpClient httpClient = new HttpClient.Builder().url("api/center/myPraise/MY_28")
                .params("data", GsonUtils.getJson(mineRequestPrizeDrawEntity)).
                bodyType(3, new TypeToken<BaseResultEntity<MineLotteryEntity>>() {
                }.getType()).
                        build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<MineLotteryEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<MineLotteryEntity> resultEntity) {
                // A null body, or code "1" with missing data, reports the empty message. Code
                // "1009" shows a login toast and reports the friendly error message, as does any
                // other code.
                if (resultEntity != null) {
                    if (resultEntity.getCode().equals("1")) {
                        if (resultEntity.getData() != null) {
                            MineLotteryEntity mineLotteryEntity = resultEntity.getData();
                            if (mineLotteryEntity != null) {
                                mineLotteryEntity.setIntegrals(mineLotteryEntity.getIntegrals());
                                // Event id 0 is the only success id this interactor emits, so a
                                // listener can treat any onSuccess call from it as a loaded draw.
                                loadedListener.onSuccess(0, mineLotteryEntity);
                            } else {
                                loadedListener.onError(mContext.getString(R.string.common_empty_msg));
                            }
                        } else {
                            loadedListener.onError(mContext.getString(R.string.common_empty_msg));
                        }
                    } else if(resultEntity.getCode().equals("1009")){
                        // The toast is shown here with the held context, before the listener's
                        // onError call and in addition to it.
                        ToastUtils.showShortToast(mContext,"登录异常，请重新登录！");
                        loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                    } else {
                        loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                    }
                } else {
                    // A null body is reported with the empty message, the same as the missing-data
                    // branches above, not with the error message.
                    loadedListener.onError(mContext.getString(R.string.common_empty_msg));
                }
            }

            @Override
            public void onError(int statusCode, String error_msg) {
                // The status code and error text are dropped, so callers only ever see the generic
                // friendly message.
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String exception) {
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }

        });

    }
}
