/*
 * Stand-in for the umeng share SDK (com.umeng.socialize), which no registry serves: the
 * application context that the SDK keeps once UMShareAPI.get has been handed one.
 */
package com.umeng.socialize.utils;

import android.content.Context;

public final class ContextUtil {

    private static Context context;

    private ContextUtil() {
    }

    public static void setContext(Context context) {
        ContextUtil.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
