/*
 * Reports playback study time to the server. postLeanTime measures the wall-clock seconds since a
 * start timestamp and converts the playback position from milliseconds to seconds. When the
 * session is long enough, it hands both values to postLearningTime. That method wraps them in a
 * RequestPostLeanTime and posts it as JSON in the "data" parameter. The upload is asynchronous,
 * and its outcome is only logged, never returned.
 */
package com.pelrolio.mediacomponent.utils;

import android.content.Context;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.library.utils.StringEmptyUtils;
import com.pelrolio.mediacomponent.entity.RequestPostLeanTime;

public class LearnTimeUtils {
    public static void postLeanTime(Context context, String filmId, int type, long startTimeStamp, long currentPosition) {
        long endTimeStamp = System.currentTimeMillis();
        // Integer division truncates: with a start of 10000 ms and a current time of 13500 ms,
        // courseTime is 3.
        int courseTime = (int) ((endTimeStamp - startTimeStamp) / 1000L);
        // Skips sessions shorter than two seconds, and skips a zero start timestamp, which would
        // otherwise produce a huge elapsed time.
        if (courseTime >= 2 && startTimeStamp != 0) {
            // Milliseconds to whole seconds, so a position of 65400 ms becomes 65.
            int studyCourseTime = (int) (currentPosition / 1000L);
            // The int type is sent as its decimal string, for example 1 becomes "1".
            postLearningTime(context, filmId, type + "",studyCourseTime, courseTime);
        }
    }

    /**
     * 上传学习时长
     */
    private static void postLearningTime(Context context, String vidioId, String playType, int currenTime, int leanTime) {
        // Argument order is id, play type, the fixed "2", position seconds, then elapsed seconds.
        RequestPostLeanTime postParams = new RequestPostLeanTime(vidioId, playType, "2", currenTime, leanTime);
        Log.e("postLearningTime: ", "playTime:" + currenTime + "leanTime:" + leanTime);
        HttpClient httpClient = new HttpClient.Builder()
                .tag("postlearntime")
                .params("data", GsonUtils.getJson(postParams))
                .url("api/other/userplayrecord/upload/playrecord")
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build();
        // Returns at once, and the callbacks run later when the response arrives.
        httpClient.post(context,new OnResultListener<BaseResultEntity<String>>() {
            @Override
            public void onSuccess(BaseResultEntity<String> result) {
                if (result != null) {
                    // Only code "1" counts as success; any other code logs the returned data
                    // instead.
                    if ("1".equals(result.getCode())) {
                        Log.e("postLeaningTime", "学习时长上传成功");

                    } else {
                        Log.e("postLeaningTime", StringEmptyUtils.isEmptyResuleStringInt(result.getData()));
                    }
                } else {
                    Log.e("postLeaningTime", "学习时长上传失败");
                }
            }

            @Override
            public void onError(int code, String error) {
                // The base listener's handling runs first, and then the error text is logged.
                super.onError(code, error);
                Log.e("postLeaningTime", StringEmptyUtils.isEmptyResuleStringInt(error));
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                Log.e("postLeaningTime", StringEmptyUtils.isEmptyResuleStringInt(error));
            }
        });

    }

}
