package com.pelrolio.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Keeps the play records that could not be uploaded for want of a network, in the
 * "learn_time_unposted" preferences, one JSON list.
 */
public class LearnTimeUnPostUtils {

    private static final String PREFS = "learn_time_unposted";
    private static final String KEY_FREE = "free";

    /**
     * Adds a free course play record: the video, its type, the seconds watched (leanTime) and the
     * position reached (playTime).
     */
    public static void saveFreeOffLineData(Context context, String videoId, String type, int leanTime, int playTime) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        ArrayList<OffLineRecord> records = gson.fromJson(prefs.getString(KEY_FREE, "[]"),
                new TypeToken<ArrayList<OffLineRecord>>() {
                }.getType());
        records.add(new OffLineRecord(videoId, type, leanTime, playTime));
        prefs.edit().putString(KEY_FREE, gson.toJson(records)).apply();
    }

    /**
     * One record as it would have been uploaded.
     */
    static class OffLineRecord {
        private String videoId;
        private String type;
        private int leanTime;
        private int playTime;

        OffLineRecord(String videoId, String type, int leanTime, int playTime) {
            this.videoId = videoId;
            this.type = type;
            this.leanTime = leanTime;
            this.playTime = playTime;
        }
    }
}
