/*
 * Reports the daily question task to the server at most once per calendar day. Today's date string
 * is compared with the one saved in shared preferences. The request is signed with an MD5 of the
 * user id, a fixed string and the date. The date is saved only after a success code.
 */
package com.pelrolio.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.base.Constants;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.library.utils.SharePreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DailyExercisesUtil {

    public static void post(Context mContext) {
        // The six-digit day string uses the default time zone, so the day boundary follows local
        // time. It is compared with the saved value as plain text.
        String mFormatSimple = new SimpleDateFormat("yyMMdd").format(new Date());
        String saveDate = SharePreferencesUtil.getPreferences(Constants.SP_DAILY_QUESTION, "", mContext);
        // 每天只提交一次
        if (TextUtils.equals(mFormatSimple, saveDate)) {
            return;
        }
        String strC = md5Util.MD5(AppApplication.getInstance().getUserId_2() + "SIGN_SALT_PLACEHOLDER" + mFormatSimple);
        new HttpClient.Builder().tag("dailyExercises")
                .url("/api/sys/usertasks/daily/tk_ques")
                .params("s", strC)
                .bodyType(3, new TypeToken<BaseResultEntity<String>>() {
                }.getType())
                .build().post(mContext, new OnResultListener<BaseResultEntity<String>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<String> result) {
                        if (result != null && CommonUtils.isSuccess(result.getCode())) {
                            // Only a success code records today's date. Errors, failures or a
                            // non-success code leave it unchanged, so the next call posts again.
                            SharePreferencesUtil.putPreferences(Constants.SP_DAILY_QUESTION, mFormatSimple, mContext);
                        }
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                    }

                    @Override
                    public void onFailure(String failure) {
                    }
                });
    }
}
