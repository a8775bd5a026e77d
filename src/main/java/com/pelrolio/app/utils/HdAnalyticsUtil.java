package com.pelrolio.app.utils;

import android.content.Context;
import android.util.Log;

/**
 * Usage events of the app's own statistics (product views, free course and live plays, smart
 * practice). No statistics service is reached from here: each event is written to the log.
 */
public class HdAnalyticsUtil {

    private static final String TAG = "HdAnalytics";

    /**
     * A product page or product entry was opened.
     */
    public static void onFkspEvent(Context context, String event) {
        Log.i(TAG, "product " + event);
    }

    /**
     * A free course of the given id and kind ("free", "video") was played.
     */
    public static void onFkmfEvent(Context context, String event, String id, String type) {
        Log.i(TAG, "free course " + event + " id=" + id + " type=" + type);
    }

    /**
     * A live class of the given id was entered.
     */
    public static void onFkzbEvent(Context context, String event, String id, String type) {
        Log.i(TAG, "live " + event + " id=" + id + " type=" + type);
    }

    /**
     * Smart practice was started for the given law.
     */
    public static void onTkkgZnEvent(Context context, String law) {
        Log.i(TAG, "smart practice law=" + law);
    }
}
