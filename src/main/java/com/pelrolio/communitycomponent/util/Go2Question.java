package com.pelrolio.communitycomponent.util;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.pelrolio.app.base.BaseResultEntity;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.app.http.OnResultListener;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.communitycomponent.db.QuestionHistoryDao;
import com.pelrolio.communitycomponent.dbEntity.DBQuestionHistoryEntity;
import com.pelrolio.library.utils.CommonUtils;
import com.pelrolio.library.utils.ToastUtils;

/**
 * Starts the question sets of the tk screens.
 */
public class Go2Question {

    /**
     * Asks the server to build the smart practice set the user chose (it picks the questions and
     * records the set in the user's practice history), then keeps the built set as its type's set
     * in progress. A refusal or a failed request is shown as a toast.
     */
    public static void toZnctQuestion(final Context context, DBQuestionHistoryEntity entity) {
        new HttpClient.Builder()
                .url("api/other/apptk/znct/add")
                .params("data", GsonUtils.getJson(entity))
                .bodyType(3, new TypeToken<BaseResultEntity<DBQuestionHistoryEntity>>() {
                }.getType())
                .build()
                .post(context, new OnResultListener<BaseResultEntity<DBQuestionHistoryEntity>>() {
                    @Override
                    public void onSuccess(BaseResultEntity<DBQuestionHistoryEntity> result) {
                        if (result != null && CommonUtils.isSuccess(result.getCode()) && result.getData() != null) {
                            QuestionHistoryDao.saveZnctHistory(result.getData());
                        } else {
                            ToastUtils.showShortToast(context, result == null ? "暂无数据" : result.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtils.showShortToast(context, msg);
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtils.showShortToast(context, msg);
                    }
                });
    }
}
