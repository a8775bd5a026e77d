/*
 * Puts the activity's content view inside a layout whose ViewDragHelper captures drags that start
 * at the left edge. It moves the content only sideways, and on release settles it at one end.
 * Reaching the full width finishes the activity with no exit animation. attachToActivity must run
 * before any drag, because the capture check and the finish both use what it sets.
 */
package com.pelrolio.library.swipeback;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

/**
 * Wraps an activity's content so that dragging it from the left edge to the right closes the
 * activity. A drag released before a third of the width springs back.
 */
public class SwipeBackLayout extends FrameLayout {

    private final ViewDragHelper dragHelper;
    private Activity activity;
    private View content;
    private boolean enable = true;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Captures only the content, only while enabled, and only from a touch that began
                // on the left edge; anything else is left to the children.
                return enable && child == content && dragHelper.isEdgeTouched(ViewDragHelper.EDGE_LEFT, pointerId);
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the content between its resting place and just off the right side, so it
                // can never be dragged left past 0.
                return Math.max(0, Math.min(left, getWidth()));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getWidth();
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // With a width of 1080, a release at left 400 (over 360) or a fling faster than
                // 1000 pixels per second settles at 1080; a slow release at 300 returns to 0.
                int left = child.getLeft() > getWidth() / 3 || xvel > 1000 ? getWidth() : 0;
                dragHelper.settleCapturedViewAt(left, 0);
                invalidate();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (left >= getWidth()) {
                    // Fires as the slide reaches the right edge, whether the slide came from a
                    // drag or from scrollToFinishActivity.
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }
        });
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * Moves the activity's content into this layout.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        // The content must leave the decor before it can be added here, because a view can have
        // only one parent.
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    /**
     * Slides the content out to the right, which closes the activity.
     */
    public void scrollToFinishActivity() {
        dragHelper.smoothSlideViewTo(content, getWidth(), 0);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return enable && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Claims every event so the drag helper keeps receiving the rest of the gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances the slide started by settleCapturedViewAt or smoothSlideViewTo one frame at a
        // time; the invalidate calls after those start it.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }
}
