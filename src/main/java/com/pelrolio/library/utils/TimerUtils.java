package com.pelrolio.library.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Counts the time spent since {@link #start()} and reports it once a second to the listener on
 * the looper it was created with. Moving {@code startTime} back resumes a count from a stored
 * amount.
 */
public class TimerUtils {

    /** Receives the time spent so far, in milliseconds. */
    public interface OnUseTimerListener {
        void onUseTime(long useTime);
    }

    private static final long TICK = 1000L;

    private Handler handler;
    private OnUseTimerListener listener;
    private long startTime;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (listener != null) {
                listener.onUseTime(System.currentTimeMillis() - startTime);
            }
            handler.postDelayed(this, TICK);
        }
    };

    public TimerUtils create(Looper looper) {
        handler = new Handler(looper);
        return this;
    }

    public TimerUtils setOnUseTimerListener(OnUseTimerListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        startTime = System.currentTimeMillis();
        running = true;
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    public void stop() {
        running = false;
        if (handler != null) {
            handler.removeCallbacks(tick);
        }
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
