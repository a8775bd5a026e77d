/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by a registry: the chart's drawing area.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
    protected final RectF mContentRect = new RectF();

    public RectF getContentRect() {
        return mContentRect;
    }
}
