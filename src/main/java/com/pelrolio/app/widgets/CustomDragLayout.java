/*
 * A FrameLayout that lets the user drag two inflated children, the tools image and the player
 * view, by passing touch events to a ViewDragHelper. The helper callback keeps them inside the
 * layout and records each position after every move. onLayout reuses those positions, so later
 * layout passes do not snap the views back. Before any drag, onLayout places the tools view near
 * the screen's bottom-right and the player near the top-left. Any other child is laid out at the
 * top-left corner.
 */
package com.pelrolio.app.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import com.blankj.utilcode.util.ScreenUtils;
import com.pelrolio.app.R;
import com.pelrolio.library.utils.DensityUtils;
import com.pelrolio.library.utils.StatusBarUtil;

public class CustomDragLayout extends FrameLayout {
    private ViewDragHelper mDragger;
    private View vTools;
    private View vPlayer;
    /**
     * 拖动后view的位置，-1表示尚未拖动
     */
    private int mToolsOffsetX = -1;
    private int mToolsOffsetY = -1;
    private int mPlayerOffsetX = -1;
    private int mPlayerOffsetY = -1;

    /**
     * screenHeight excludes the status bar and 50dp. At density 3, a 2340px screen with an 80px
     * status bar gives 2340 - 80 - 150 = 2110. Only the default placement of the tools view uses
     * these values.
     */
    int statusHeight = 0;
    int screenHeight = 0;
    int screenWidth = 0;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // 获取内部的布局
        vTools = findViewById(R.id.img_tools);
        vPlayer = findViewById(R.id.player_view);
    }

    public CustomDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        statusHeight = StatusBarUtil.getStatusBarHeight(context);
        screenHeight = ScreenUtils.getScreenHeight() - statusHeight - DensityUtils.dip2px(context, 50);
        screenWidth = ScreenUtils.getScreenWidth();

        // The helper takes touch input through onInterceptTouchEvent and onTouchEvent and reports
        // moves to this callback.
        mDragger = ViewDragHelper.create(this,1.0F, new ViewDragHelper.Callback() {
            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                // A range above zero lets the helper start a horizontal drag on the child while it
                // decides whether to intercept.
                return getMeasuredWidth() - child.getMeasuredWidth();
            }

            public int getViewVerticalDragRange(@NonNull View child) {
                return getMeasuredHeight() - child.getMeasuredHeight();
            }

            // Only the two views found in onFinishInflate can be dragged; touches on other
            // children are never captured.
            public boolean tryCaptureView(@NonNull View v, int i) {
                return v == vTools || v == vPlayer;
            }

            public int clampViewPositionHorizontal(@NonNull View v, int left, int dx) {
                // Keeps the view inside the layout horizontally: with a 1080px layout and a 150px
                // child, left is held between 0 and 930.
                if (left > (getWidth() - v.getMeasuredWidth())) {
                    left = getWidth() - v.getMeasuredWidth();
                } else if (left < 0) {
                    left = 0;
                }
                return left;
            }

            public int clampViewPositionVertical(@NonNull View v, int top, int dy) {
                if (top > (getHeight() - v.getMeasuredHeight())) {
                    top = getHeight() - v.getMeasuredHeight();
                } else if (top < 0) {
                    top = 0;
                }
                return top;
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                // Recording each move is what lets onLayout restore the dragged position. Without
                // it, any relayout would return the view to its default spot.
                if (changedView == vTools) {
                    mToolsOffsetX = left;
                    mToolsOffsetY = top;
                } else if (changedView == vPlayer) {
                    mPlayerOffsetX = left;
                    mPlayerOffsetY = top;
                }
            }
        });
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // Positions are relative to this layout, so the l, t, r and b arguments are not needed.
        // Children that are GONE take no space and are skipped.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int initLeft = 0;
            int initTop = 0;
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            if (child == vTools) {
                // 未拖动过时默认放在右下角
                if (mToolsOffsetX == -1 || mToolsOffsetY == -1) {
                    // The default is based on screen size, not on this layout's size. With a
                    // 1080px screen, a 150px child and 25dp equal to 75px, left is 855.
                    initLeft = screenWidth - childWidth - DensityUtils.dip2px(getContext(), 25);
                    initTop = screenHeight - childHeight - DensityUtils.dip2px(getContext(), 25);
                } else {
                    initLeft = mToolsOffsetX;
                    initTop = mToolsOffsetY;
                }
            } else if (child == vPlayer) {
                // 未拖动过时默认出现的位置
                if (mPlayerOffsetX == -1 || mPlayerOffsetY == -1) {
                    initLeft = 0;
                    // Until dragged, the player sits at the left edge, 70dp from the top.
                    initTop = DensityUtils.dip2px(getContext(), 70);
                } else {
                    initLeft = mPlayerOffsetX;
                    initTop = mPlayerOffsetY;
                }
            }

            // Each child keeps its measured size; only its origin changes.
            child.layout(initLeft, initTop, initLeft + childWidth, initTop + childHeight);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The layout takes the gesture from its children only once the helper detects a drag on a
        // captured view.
        return mDragger.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragger.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this layout after the down event,
        // so the helper receives the move events it needs.
        return true;
    }

    @Override
    public void computeScroll() {
        // Moves the view through any settle the helper has started. Each true result requests
        // another frame until the movement ends.
        if (mDragger.continueSettling(true)) {
            invalidate();
        }
    }
}
