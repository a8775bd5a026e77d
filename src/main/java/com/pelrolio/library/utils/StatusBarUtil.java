package com.pelrolio.library.utils;

import android.content.Context;

public class StatusBarUtil {

    /**
     * The status bar's height in pixels, from the system dimension; 0 if it has none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
