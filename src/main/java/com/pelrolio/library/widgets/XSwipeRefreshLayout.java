/*
 * Decides for each gesture whether the refresh layout may take the touch. Once a move goes past
 * the touch slop and farther sideways than vertically, every later move of that gesture is left to
 * the children.
 */
package com.pelrolio.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A SwipeRefreshLayout that leaves mostly horizontal drags to its children (banners, pagers), so
 * only a vertical pull starts a refresh.
 */
public class XSwipeRefreshLayout extends SwipeRefreshLayout {

    private final int touchSlop;
    private float startX;
    private float startY;
    /**
     * Set during a gesture once it is judged sideways; reset on each ACTION_DOWN.
     */
    private boolean horizontalDrag;

    public XSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public XSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (horizontalDrag) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                float dy = Math.abs(ev.getY() - startY);
                // With a slop of 16, a move of dx 20, dy 10 counts as sideways. A move of dx 20,
                // dy 25 goes on to super, which may start a refresh.
                if (dx > touchSlop && dx > dy) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            default:
                break;
        }
        // ACTION_DOWN also reaches super so that it can track the gesture from its start.
        return super.onInterceptTouchEvent(ev);
    }
}
