/*
 * Sends debug, info and error lines to Logcat only while the public isLogEnable flag is true; a
 * null message is logged as the text null.
 */
package com.pelrolio.library.utils;

import android.util.Log;

/**
 * Log wrapper that can be switched off as a whole.
 */
public class TLog {

    public static boolean isLogEnable = true;

    public static void d(String tag, String msg) {
        if (isLogEnable) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String tag, String msg) {
        if (isLogEnable) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (isLogEnable) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
