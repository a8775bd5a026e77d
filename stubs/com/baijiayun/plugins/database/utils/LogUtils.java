/*
 * Stand-in for the live-class SDK's log helper (com.baijiayun.plugins.database.utils), which no
 * registry serves: writes to the Android log.
 */
package com.baijiayun.plugins.database.utils;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
