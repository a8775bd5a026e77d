package com.pelrolio.app.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class AppUtils {

    private static boolean isDebug;

    /**
     * Whether the app is a debuggable build, as last read by syncIsDebug.
     */
    public static boolean isDebug() {
        return isDebug;
    }

    /**
     * Reads the debuggable flag of the app's manifest; the application calls it at start.
     */
    public static void syncIsDebug(Context context) {
        isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
