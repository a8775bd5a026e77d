/*
 * Sends learning events to the server through HttpClient: free-video watch time, a play-end
 * notice, self-study progress for a card and a class play count. Each sender except
 * postLearningTime returns early without a user id, and postLeanTime checks it before calling
 * postLearningTime. When offline, postLeanTime hands the record to LearnTimeUnPostUtils instead of
 * posting. No request is retried on error.
 */
package com.pelrolio.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.entity.PostZxxTimeEntity;
import com.pelrolio.app.entity.PublicRequestEntity;
import com.pelrolio.app.entity.RequestPostLeanTime;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.library.utils.StrUtil;

public class LearnTimeUtils {
    /**
     * Public static ints that are not final: 1 marks video and 2 audio.
     */
    public static int TYPE_VIDEO = 1;//视频
    public static int TYPE_VOICE = 2;//音频

    /**
     * startStamp is a millisecond start time of this viewing, and playTime is passed through as
     * the playback value.
     */
    public static void postLeanTime(Context context, String videoId, long startStamp, long playTime) {
        if (TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
            return;
        }
        long currentStamp = System.currentTimeMillis();
        // Skips a zero or negative start stamp and a clock not yet past it, so elapsed time is
        // never negative.
        if (startStamp > 0 && currentStamp > startStamp) {
            // Milliseconds are floored to whole seconds. A start of 10,000 and a current time of
            // 17,500 give 7, which is posted. Five seconds or less is dropped.
            int leanTime = (int) ((currentStamp - startStamp) / 1000);
            if (leanTime > 5) {//大于5秒提交
                if (NetUtils.isNetworkConnected(context)) {
                    // playTime is narrowed from long to int. The offline path stores the same
                    // values with a fixed "1" argument.
                    postLearningTime(context, videoId, leanTime, (int) playTime);
                } else {
                    LearnTimeUnPostUtils.saveFreeOffLineData(context, videoId, "1", leanTime, (int) playTime);
                }
            }
        }
    }

    // 提交观看时长数据
    public static void postLearningTime(Context mContext, String videoId, int leanTime, int playTime) {
        // Has no user id check of its own; postLeanTime performs it before calling. The record is
        // serialized with GsonUtils into the data parameter.
        RequestPostLeanTime requestPostLeanTime = new RequestPostLeanTime(videoId, leanTime, playTime);
        String value = "videoId:" + videoId + "  leanTime:" + leanTime + "  playTime:" + playTime;
        new HttpClient.Builder()
                .tag("postLearnTime")
                .params("data", GsonUtils.getJson(requestPostLeanTime))
                .url("api/other/userplayrecord/upload/playrecord")
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build()
                .post(mContext, new OnResultListener<BaseResultEntity<String>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<String> result) {
                        // Any code other than "1" passes the response data to
                        // StrUtil.isEmptyResultString. A "1" code does nothing more.
                        if (result != null && !"1".equals(result.getCode())) {
                            StrUtil.isEmptyResultString(result.getData());
                        }
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        super.onError(errCode, msg);
                        StrUtil.isEmptyResultString(msg);
                    }

                    @Override
                    public void onFailure(String failure) {
                        super.onFailure(failure);
                        StrUtil.isEmptyResultString(failure);
                    }
                });
    }

    // 微信推送
    public static void postLearnInfo( Context mContext, String name, long time, String pid, String lid) {
        if (TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
            return;
        }
        // name, pid and lid are sent as separate form params, not a JSON data field. time is sent
        // as its decimal string, so 120 becomes "120".
        new HttpClient.Builder()
                .tag("postLearnInfo")
                .params("name", name)
                .params("time", "" + time)
                .params("pid", pid)
                .params("lid", lid)
                .url("api/center/wxcp/notice/endPlayFree")
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build()
                .post(mContext, new OnResultListener<BaseResultEntity<String>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<String> result) {
                        if (result != null) {
                            if ("1".equals(result.getCode())) {
                            }
                        }
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        super.onError(errCode, msg);
                        // Errors in the last three senders go to StrUtil.isEmptyResult0, while
                        // postLearningTime uses isEmptyResultString.
                        StrUtil.isEmptyResult0(msg);
                    }

                    @Override
                    public void onFailure(String failure) {
                        super.onFailure(failure);
                        StrUtil.isEmptyResult0(failure);
                    }
                });
    }

    /*
     * 上传学习时长
     */
    public static void postZxxTime(Context mContext, String cardId, String planId, int currentPosition, int duration) {
        if (TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
            return;
        }
        // The entity constructor takes duration before currentPosition, the reverse of this
        // method's parameter order.
        PostZxxTimeEntity requestPostLeanTime = new PostZxxTimeEntity(cardId, planId, duration, currentPosition);
        new HttpClient.Builder()
                .tag("postZxxTime")
                .params("data", GsonUtils.getJson(requestPostLeanTime))
                .url("api/self/study/user/record/add")
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build()
                .post(mContext, new OnResultListener<BaseResultEntity<String>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<String> result) {
                        if (result != null) {
                            if (CommonUtils.isSuccess(result.getCode())) {
                            }
                        }
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        super.onError(errCode, msg);
                        StrUtil.isEmptyResult0(msg);
                    }

                    @Override
                    public void onFailure(String failure) {
                        super.onFailure(failure);
                        StrUtil.isEmptyResult0(failure);
                    }
                });
    }

    /*
     **提交播放次数
     **/
    public static void postNum(Context mContext,String  classId) {
        if (TextUtils.isEmpty(AppApplication.getInstance().getUserId_2())) {
            return;
        }
        PublicRequestEntity entity = new PublicRequestEntity();
        entity.setClassId(classId);
        // Only the class id is sent, wrapped in a PublicRequestEntity serialized to JSON.
        new HttpClient.Builder()
                .tag("postNum")
                .params("data", GsonUtils.getJson(entity))
                .url("api/other/freeclassstatistics/anon/play/v2")
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build()
                .post(mContext, new OnResultListener<BaseResultEntity<String>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<String> result) {
                        if (result != null) {
                            if (CommonUtils.isSuccess(result.getCode())) {
                            }
                        }
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        super.onError(errCode, msg);
                        StrUtil.isEmptyResult0(msg);
                    }

                    @Override
                    public void onFailure(String failure) {
                        super.onFailure(failure);
                        StrUtil.isEmptyResult0(failure);
                    }
                });
    }
}
