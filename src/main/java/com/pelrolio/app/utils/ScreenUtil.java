package com.pelrolio.app.utils;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public class ScreenUtil {

    /**
     * dp to whole pixels, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
