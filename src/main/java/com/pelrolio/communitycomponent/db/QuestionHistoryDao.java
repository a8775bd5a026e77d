package com.pelrolio.communitycomponent.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelrolio.app.AppApplication;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.communitycomponent.dbEntity.DBQuestionHistoryEntity;

/**
 * The smart practice set in progress on this device, one a type ("ZNDK", "ZNZJ"), kept in the
 * "tk_question_history" preferences.
 */
public class QuestionHistoryDao {

    /** Keeps the set the server built as its type's set in progress, replacing the one before. */
    public static void saveZnctHistory(DBQuestionHistoryEntity entity) {
        prefs().edit().putString(entity.getHistoryType(), GsonUtils.getJson(entity)).apply();
    }

    /** Drops the type's set in progress. */
    public static void deleteZnctHistory(String historyType) {
        prefs().edit().remove(historyType).apply();
    }

    private static SharedPreferences prefs() {
        return AppApplication.getInstance().getSharedPreferences("tk_question_history", Context.MODE_PRIVATE);
    }
}
