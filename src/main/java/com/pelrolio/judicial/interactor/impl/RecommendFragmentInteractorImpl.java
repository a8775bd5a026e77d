/*
 * Loads four independent pieces of a recommend page, each with its own POST, and reports all of
 * them through one raw BaseMultiLoadedListener. Because the listener is untyped, every success
 * carries an integer that identifies its payload. The values are 0 for the RecommendEntity page, 1
 * for the banner list, 2 for the countdown entity and 3 for the ArrayList of StoreCommodityEntity.
 * The methods share only the context and listener, so none depends on another having run first.
 * Every failure path reports the same friendly error string with no index, so an onError cannot be
 * traced back to the method that caused it.
 */
package com.pelrolio.judicial.interactor.impl;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.PublicRequestEntity;
import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.listener.BaseMultiLoadedListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.RecommendBannerListEntity;
import com.pelrolio.judicial.entity.RecommendEntity;
import com.pelrolio.judicial.entity.RecommendOtherEntity;
import com.pelrolio.judicial.interactor.RecommendFragmentInteractor;
import com.pelrolio.library.utils.CommonUtils;

import java.util.ArrayList;

public class RecommendFragmentInteractorImpl implements RecommendFragmentInteractor {

    private Context mContext = null;
    /**
     * The raw type lets one listener accept four different payload types; the index passed to
     * onSuccess is what tells them apart.
     */
    private BaseMultiLoadedListener loadedListener;

    public RecommendFragmentInteractorImpl(Context mContext, BaseMultiLoadedListener loadedListener) {
        this.mContext = mContext;
        this.loadedListener = loadedListener;
    }

    @Override
    public void loadData(final String requestTag, String session) {
        // The session string goes into the PublicRequestEntity through setZkg and is serialised as
        // JSON under the "data" key.
        PublicRequestEntity requestEntity = new PublicRequestEntity();
        requestEntity.setZkg(session);
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/other/carouselimg/home/anon/page")
                .params("data", GsonUtils.getJson(requestEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<RecommendEntity>>() {
                }.getType())
                .build();

        httpClient.post(mContext, new OnResultListener<BaseResultEntity<RecommendEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<RecommendEntity> result) {
                // Success needs both a non-null body and a code accepted by CommonUtils.isSuccess;
                // index 0 marks the RecommendEntity payload.
                if (result != null && CommonUtils.isSuccess(result.getCode())) {
                    // 返回数据正常
                    loadedListener.onSuccess(0, result.getData());
                } else {
                    loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onError(int statue, String message) {
                // Status and message are discarded, so this looks the same to the listener as a
                // rejected reply.
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }
        });
    }

    /**
     * 获取首页轮播图
     */
    @Override
    public void loadBanner(String requestTag) {
        // The banner request sends no parameters; only the tag varies between calls.
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/other/carouselimg/home/anon/list")
                .bodyType(3, new TypeToken<BaseResultEntity<RecommendBannerListEntity>>() {
                }.getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<RecommendBannerListEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<RecommendBannerListEntity> result) {
                // Index 1 marks the RecommendBannerListEntity, so the listener can tell it apart
                // from the page data that loadData reports with 0.
                if (result != null && CommonUtils.isSuccess(result.getCode())) {
                    // 返回数据正常
                    loadedListener.onSuccess(1, result.getData());
                } else {
                    loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                }
            }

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

    /**
     * 获取考试倒计时
     */
    @Override
    public void loadOther(String requestTag) {
        // The countdown request also sends no parameters.
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/other/examinecountdown/anon/get/new")
                .bodyType(3, new TypeToken<BaseResultEntity<RecommendOtherEntity>>() {
                }.getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<RecommendOtherEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<RecommendOtherEntity> result) {
                // Index 2 identifies the RecommendOtherEntity countdown result.
                if (result != null && CommonUtils.isSuccess(result.getCode())) {
                    // 返回数据正常
                    loadedListener.onSuccess(2, result.getData());
                } else {
                    loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                }
            }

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

    @Override
    public void load360(String requestTag) {
        // The query values are fixed strings (typeId 190, isShowFree 1 and pageSize 50), and no
        // page number is sent. Callers cannot change which type or how many items are requested.
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/sp/product/spProduct/anon/getProductList")
                .params("typeId", "190")
                .params("isShowFree", "1")
                .params("pageSize", "50")
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<StoreCommodityEntity>>>() {
                }.getType())
                .build();

        // The ArrayList type token lets the JSON array in the reply be parsed into
        // StoreCommodityEntity items.
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<ArrayList<StoreCommodityEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<StoreCommodityEntity>> result) {
                // Index 3 marks the product list, the last of the four payload kinds this listener
                // receives.
                if (result != null && CommonUtils.isSuccess(result.getCode())) {
                    // 返回数据正常
                    loadedListener.onSuccess(3, result.getData());
                } else {
                    loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onError(int statue, String message) {
                // An error from any of the four requests reaches the listener as the same string,
                // with no index attached.
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }
        });
    }
}
