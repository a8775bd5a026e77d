/*
 * Stand-in for the PDF SDK's UI module (com.pelveno.module), which no registry serves: its log.
 */
package com.pelveno.module.utils.tools;

import android.util.Log;

public final class CLog {

    private CLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
