package com.pelrolio.minecomponent.activity;

import android.view.View;

/**
 * A click listener that lets a second click within half a second pass unanswered.
 */
public abstract class DoubleClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL = 500L;
    private long lastClick;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClick >= MIN_INTERVAL) {
            lastClick = now;
            onNoDoubleClick(v);
        }
    }

    public abstract void onNoDoubleClick(View v);
}
