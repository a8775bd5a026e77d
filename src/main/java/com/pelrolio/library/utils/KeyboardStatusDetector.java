package com.pelrolio.library.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells when the soft keyboard opens or closes in an activity, judged by how much of the
 * window's content the visible frame leaves out.
 */
public class KeyboardStatusDetector {

    private KeyboardVisibilityListener mVisibilityListener;
    private boolean keyboardVisible;

    public KeyboardStatusDetector registerActivity(Activity activity) {
        final View root = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int hidden = root.getRootView().getHeight() - visible.height();
                // More than a quarter of the screen hidden means the keyboard is up.
                boolean visibleNow = hidden > root.getRootView().getHeight() / 4;
                if (visibleNow != keyboardVisible) {
                    keyboardVisible = visibleNow;
                    if (mVisibilityListener != null) {
                        mVisibilityListener.onVisibilityChanged(visibleNow);
                    }
                }
            }
        });
        return this;
    }

    public KeyboardStatusDetector setmVisibilityListener(KeyboardVisibilityListener listener) {
        mVisibilityListener = listener;
        return this;
    }

    public interface KeyboardVisibilityListener {
        void onVisibilityChanged(boolean keyboardVisible);
    }
}
