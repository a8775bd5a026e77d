/*
 * Stand-in for the kmedia player library (com.jcodeing.kmedia), which no registry serves: the
 * window's brightness, for swipe gestures. Only the members callers use.
 */
package com.jcodeing.kmedia.assist;

import android.view.Window;
import android.view.WindowManager;

public class BrightnessHelper {

    /**
     * Sets the window's brightness to the current one plus value (when incremental) or to value,
     * kept within 0.01 and 1; answers the brightness set. An unset brightness counts as 0.5.
     */
    public static float setBrightness(Window window, float value, boolean incremental) {
        WindowManager.LayoutParams params = window.getAttributes();
        float current = params.screenBrightness < 0 ? 0.5f : params.screenBrightness;
        float brightness = incremental ? current + value : value;
        brightness = Math.max(0.01f, Math.min(brightness, 1f));
        params.screenBrightness = brightness;
        window.setAttributes(params);
        return brightness;
    }
}
