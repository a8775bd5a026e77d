package com.pelrolio.library.utils;

import android.content.Context;

import java.util.Locale;

/**
 * Unit conversions: dp to pixels, and prices to their two-decimal text.
 */
public class DensityUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * A price with two decimals, e.g. 50 gives "50.00" and 37.5 gives "37.50".
     */
    public static String orderPrice(double price) {
        return String.format(Locale.US, "%.2f", price);
    }
}
