/*
 * Drives a study camp detail screen through four POST calls that share one raw
 * BaseMultiLoadedListener: the notice banner, the class list for an id, the class details, and
 * joining the class. Successes are told apart by the integer passed to onSuccess: 0 for the
 * banner, 1 for the list, 2 for the details and 3 for the join reply. Failure handling differs per
 * method. Banner and list failures report the common friendly string through onError. Detail
 * failures only show a toast and leave the listener uncalled. Join failures also arrive as
 * onSuccess with index 3, carrying a fixed failure message instead of server data.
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
import com.pelrolio.judicial.entity.StudyCampDetailBannerEntity;
import com.pelrolio.judicial.entity.StudyCampDetailListEntity;
import com.pelrolio.judicial.entity.StudyCampDetailPlanEntity;
import com.pelrolio.judicial.interactor.StudyCampDetailInteractor;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.library.utils.ToastUtils;

import java.util.ArrayList;

public class StudyCampDetailInteractorImpl implements StudyCampDetailInteractor {

    private Context mContext = null;
    /**
     * The raw type lets one listener receive banner, list, detail and join payloads of different
     * types.
     */
    private BaseMultiLoadedListener loadedListener;

    public StudyCampDetailInteractorImpl(Context context, BaseMultiLoadedListener loadedListener) {
        this.mContext = context;
        this.loadedListener = loadedListener;
    }

    /**
     * 获取学习通知轮播
     */
    @Override
    public void loadBanner(String requestTag) {
        // No parameters are sent; the tag is the only caller input.
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/self/study/omStudyNotice/list")
                .bodyType(3, new TypeToken<BaseResultEntity<StudyCampDetailBannerEntity>>() {
                }.getType())
                .build();
        httpClient.post(mContext, new OnResultListener<BaseResultEntity<StudyCampDetailBannerEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<StudyCampDetailBannerEntity> result) {
                // A null body or a non-success code becomes onError with the friendly string;
                // index 0 is used only for a successful banner.
                if (result != null && CommonUtils.isSuccess(result.getCode())) {
                    // 返回数据正常
                    loadedListener.onSuccess(0, result.getData());
                } else {
                    loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                }
            }

            @Override
            public void onError(int statue, String message) {
                String error = "loadBanner: " + message;
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onFailure(String message) {
                String error = "loadBanner: " + message;
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }
        });
    }

    /**
     * 获取列表数据
     */
    @Override
    public void loadData(String requestTag, String typeId) {
        // The typeId argument is stored as the entity's id and serialised to JSON under "data";
        // the interface names this parameter id.
        PublicRequestEntity requestEntity = new PublicRequestEntity();
        requestEntity.setId(typeId);
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/self/online/selfOnline/getList")
                .params("data", GsonUtils.getJson(requestEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<ArrayList<StudyCampDetailListEntity>>>() {
                }.getType())
                .build();

        httpClient.post(mContext, new OnResultListener<BaseResultEntity<ArrayList<StudyCampDetailListEntity>>>() {
            @Override
            public void onSuccess(BaseResultEntity<ArrayList<StudyCampDetailListEntity>> result) {
                // Index 1 carries the ArrayList of StudyCampDetailListEntity parsed from the
                // reply.
                if (result != null && CommonUtils.isSuccess(result.getCode())) {
                    // 返回数据正常
                    loadedListener.onSuccess(1, result.getData());
                } else {
                    loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
                }
            }

            // Both onFailure and onError drop their message and report the friendly string,
            // matching the rejected-reply branch.
            @Override
            public void onFailure(String message) {
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }

            @Override
            public void onError(int statue, String message) {
                loadedListener.onError(mContext.getString(R.string.common_error_friendly_msg));
            }
        });
    }

    /**
     * 获取班级信息
     */
    @Override
    public void loadDetail(String requestTag, String id) {
        PublicRequestEntity requestEntity = new PublicRequestEntity();
        requestEntity.setId(id);
        // Same id-only JSON body as loadData, but sent to getById and parsed as a single
        // StudyCampDetailPlanEntity.
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/self/online/selfOnline/getById")
                .params("data", GsonUtils.getJson(requestEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<StudyCampDetailPlanEntity>>() {
                }.getType())
                .build();

        httpClient.post(mContext, new OnResultListener<BaseResultEntity<StudyCampDetailPlanEntity>>() {
            @Override
            public void onSuccess(BaseResultEntity<StudyCampDetailPlanEntity> result) {
                // Index 2 reaches the listener only on this success path.
                if (result != null && CommonUtils.isSuccess(result.getCode())) {
                    // 返回数据正常
                    loadedListener.onSuccess(2, result.getData());
                } else {
                    // A rejected reply only shows a fixed toast; the listener is not called here,
                    // nor in onError or onFailure below.
                    ToastUtils.showShortToast(mContext, "获取班级信息异常");
                }
            }

            @Override
            public void onError(int statue, String message) {
                String error = "loadDetail: " + message;
                // HTTP errors show the same fixed toast as a rejected reply and likewise skip the
                // listener.
                ToastUtils.showShortToast(mContext, "获取班级信息异常");
            }

            @Override
            public void onFailure(String message) {
                String error = "loadDetail: " + message;
                ToastUtils.showShortToast(mContext, "获取班级信息异常");
            }
        });
    }

    /**
     * 加入班级
     */
    @Override
    public void join(String requestTag, String id) {
        PublicRequestEntity requestEntity = new PublicRequestEntity();
        requestEntity.setId(id);
        // The join request reuses the id-only body shape and expects a plain String as its
        // payload.
        HttpClient httpClient = new HttpClient.Builder()
                .tag(requestTag)
                .url("api/self/online/selfOnline/add")
                .params("data", GsonUtils.getJson(requestEntity))
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();

        httpClient.post(mContext, new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                // On success, the listener gets the server's String data with index 3.
                if (result != null && CommonUtils.isSuccess(result.getCode())) {
                    // 返回数据正常
                    loadedListener.onSuccess(3, result.getData());
                } else {
                    // Failures are not sent to onError. The listener gets index 3 with a fixed
                    // failure text instead, so index 3 alone does not show whether the join
                    // succeeded.
                    loadedListener.onSuccess(3, "加入失败");
                }
            }

            @Override
            public void onError(int statue, String message) {
                String error = "join: " + message;
                // HTTP errors produce the same index-3 failure text as a rejected reply.
                loadedListener.onSuccess(3, "加入失败");
            }

            @Override
            public void onFailure(String message) {
                String error = "join: " + message;
                // Transport failures also end in the index-3 failure text, so every join outcome
                // arrives through onSuccess.
                loadedListener.onSuccess(3, "加入失败");
            }
        });

    }
}
