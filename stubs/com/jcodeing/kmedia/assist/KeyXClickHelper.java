/*
 * Stand-in for the kmedia player library (com.jcodeing.kmedia), which no registry serves: counts
 * presses of a headset key that follow each other within a short time, and reports the count
 * once no further press comes. Only the members callers use.
 */
package com.jcodeing.kmedia.assist;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

public class KeyXClickHelper {

    /** Presses closer than this belong to one multi-press. */
    private static final long CLICK_INTERVAL_MS = 400;

    /** Told of a single or multi-press. */
    public interface OnXClickCallback {
        void onXClick(int state, int clickCount, KeyEvent keyEvent);
    }

    private static final KeyXClickHelper INSTANCE = new KeyXClickHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnXClickCallback callback;
    private int count;
    private KeyEvent lastEvent;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            int clicks = count;
            count = 0;
            if (callback != null) {
                callback.onXClick(0, clicks, lastEvent);
            }
        }
    };

    public static KeyXClickHelper i() {
        return INSTANCE;
    }

    public void setOnXClickCallback(OnXClickCallback callback) {
        this.callback = callback;
    }

    /** Counts a key press (its ACTION_DOWN without repeats). */
    public void xClick(KeyEvent keyEvent) {
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || keyEvent.getRepeatCount() > 0) {
            return;
        }
        lastEvent = keyEvent;
        count++;
        handler.removeCallbacks(report);
        handler.postDelayed(report, CLICK_INTERVAL_MS);
    }
}
