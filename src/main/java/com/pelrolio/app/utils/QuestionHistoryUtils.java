package com.pelrolio.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelrolio.app.db.QuestionHistoryEntity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Remembers which papers (id) of which class (classId) have answers in progress, so that their
 * list entries offer "continue" instead of "start". The marks live in the "question_history"
 * preferences.
 */
public class QuestionHistoryUtils {

    public interface HistoryCallback {
        /**
         * Called on a background thread with the mark, or null when the paper has none.
         */
        void onHistory(QuestionHistoryEntity entity);
    }

    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor();

    public static void insertQuestionHistoryEntity(Context context, String id, String classId) {
        prefs(context).edit().putBoolean(key(id, classId), true).apply();
    }

    public static void deleteQuestionHistoryEntity(Context context, String id, String classId) {
        prefs(context).edit().remove(key(id, classId)).apply();
    }

    public static boolean hasHistory(Context context, String id, String classId) {
        return prefs(context).contains(key(id, classId));
    }

    /**
     * Looks the mark up after delayMillis, off the calling thread.
     */
    public static void asyncGetHistoryDelayed(final Context context, final String id, final String classId,
                                              final HistoryCallback callback, long delayMillis) {
        final Context appContext = context.getApplicationContext();
        EXECUTOR.schedule(new Runnable() {
            @Override
            public void run() {
                QuestionHistoryEntity entity = null;
                if (hasHistory(appContext, id, classId)) {
                    entity = new QuestionHistoryEntity();
                    entity.setId(id);
                    entity.setClassId(classId);
                }
                callback.onHistory(entity);
            }
        }, delayMillis, TimeUnit.MILLISECONDS);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("question_history", Context.MODE_PRIVATE);
    }

    private static String key(String id, String classId) {
        return classId + "_" + id;
    }
}
