package com.pelrolio.app.widgets;

import android.content.Context;

/**
 * dp and pixel conversions for view sizes.
 */
public class PixelTool {

    /**
     * dp to whole pixels, rounded.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
