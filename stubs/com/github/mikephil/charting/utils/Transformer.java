/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), not served by a registry: maps chart values to pixels of the
 * drawing area.
 */
package com.github.mikephil.charting.utils;

public class Transformer {
    protected final ViewPortHandler mViewPortHandler;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }
}
