package com.pelrolio.logincomponent.loginstyle;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * The root of a sign-in form that tells its listener when the soft keyboard opens or closes:
 * it compares the window's visible height with the screen's on every layout.
 */
public class LoginKeyboardLayout extends FrameLayout {

    /** Told when the keyboard opens (with its height) or closes. */
    public interface KeyboardLayoutListener {
        void onKeyboardStateChanged(boolean isActive, int keyboardHeight);
    }

    private KeyboardLayoutListener listener;
    private boolean keyboardActive;

    public LoginKeyboardLayout(Context context) {
        this(context, null);
    }

    public LoginKeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                getWindowVisibleDisplayFrame(visible);
                int screenHeight = getRootView().getHeight();
                int keyboardHeight = screenHeight - visible.bottom;
                // More than a quarter of the screen hidden: the keyboard is up.
                boolean active = keyboardHeight > screenHeight / 4;
                if (active != keyboardActive) {
                    keyboardActive = active;
                    if (listener != null) {
                        listener.onKeyboardStateChanged(active, active ? keyboardHeight : 0);
                    }
                }
            }
        });
    }

    public void setKeyboardListener(KeyboardLayoutListener listener) {
        this.listener = listener;
    }
}
