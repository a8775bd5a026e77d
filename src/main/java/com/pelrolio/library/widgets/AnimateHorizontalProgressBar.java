/*
 * Each new value starts an 800 ms slide from the value now shown. For example, at 30,
 * setProgress(80) passes through the steps in between and ends at 80.
 */
package com.pelrolio.library.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar that slides to each new progress value instead of jumping.
 */
public class AnimateHorizontalProgressBar extends ProgressBar {

    private static final long DURATION = 800;
    private ValueAnimator animator;

    public AnimateHorizontalProgressBar(Context context) {
        this(context, null);
    }

    public AnimateHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    @Override
    public synchronized void setProgress(int progress) {
        if (animator != null) {
            // Stops a slide that is still running, so two animators never write to the bar at
            // once.
            animator.cancel();
        }
        animator = ValueAnimator.ofInt(getProgress(), progress);
        animator.setDuration(DURATION);
        // Calls the parent's setter, because calling this override would start a new slide on
        // every frame.
        animator.addUpdateListener(a -> AnimateHorizontalProgressBar.super.setProgress((Integer) a.getAnimatedValue()));
        animator.start();
    }
}
