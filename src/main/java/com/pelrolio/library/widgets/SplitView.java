package com.pelrolio.library.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Two panes one above the other with a handle between them (its three children: top pane,
 * handle, bottom pane). Dragging the handle moves the split; the bottom pane takes the rest.
 */
public class SplitView extends LinearLayout {

    public SplitView(Context context) {
        this(context, null);
    }

    public SplitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        final View top = getChildAt(0);
        final View handle = getChildAt(1);
        handle.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                int[] location = new int[2];
                getLocationOnScreen(location);
                int height = (int) (event.getRawY() - location[1] - handle.getHeight() / 2f);
                height = Math.max(0, Math.min(height, getHeight() - handle.getHeight()));
                LayoutParams params = (LayoutParams) top.getLayoutParams();
                params.height = height;
                params.weight = 0;
                top.setLayoutParams(params);
            }
            return true;
        });
    }
}
