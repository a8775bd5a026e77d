/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves:
 * a FrameLayout around one content view. Dragging down while the content is at its top starts a
 * refresh; scrolling the content to its end, or dragging up while it is there, starts a load-more.
 * The caller ends either with the finish methods. No header or footer is drawn: the content
 * follows the finger while dragging.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    /** Content offset, in dp, that a released drag must reach to start refresh or load-more. */
    private static final int TRIGGER_DP = 50;

    private final int touchSlop;
    private final float triggerOffset;

    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean noMoreData;
    private int state = STATE_NONE;

    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;

    /** Whether the content sat scrolled to its end at the last scroll in the window. */
    private boolean wasAtEnd = true;

    /**
     * Starts a load-more when a scroll brings the content down to its end. Any scroll in the
     * window reports here, so only the arrival at the end counts, not staying there.
     */
    private final ViewTreeObserver.OnScrollChangedListener endWatcher =
            new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    View content = getChildAt(0);
                    boolean atEnd = content != null && canScroll(content, -1)
                            && !canScroll(content, 1);
                    if (atEnd && !wasAtEnd) {
                        startLoadmore();
                    }
                    wasAtEnd = atEnd;
                }
            };

    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 when not dragging. */
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerOffset = TRIGGER_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        refreshListener = listener;
        loadmoreListener = listener;
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    @Override
    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    /**
     * Same as {@link #setEnableLoadmore(boolean)}, under the spelling some callers use.
     */
    public void setEnableLoadMore(boolean enable) {
        enableLoadmore = enable;
    }

    @Override
    public boolean autoRefresh() {
        return startRefresh();
    }

    @Override
    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    @Override
    public void finishRefresh() {
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
        }
    }

    @Override
    public void finishRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, delayed);
    }

    /**
     * Ends the refresh; nothing is drawn for the outcome, so success and failure end alike.
     */
    @Override
    public void finishRefresh(boolean success) {
        finishRefresh();
    }

    @Override
    public void finishLoadmore() {
        if (state == STATE_LOADING) {
            state = STATE_NONE;
        }
    }

    /**
     * Ends the load-more; success and failure end alike.
     */
    @Override
    public void finishLoadmore(boolean success) {
        finishLoadmore();
    }

    @Override
    public void finishLoadmoreWithNoMoreData() {
        finishLoadmore();
        noMoreData = true;
    }

    public void resetNoMoreData() {
        noMoreData = false;
    }

    /**
     * A refresh starts the list over, so it clears the no-more-data mark.
     */
    private boolean startRefresh() {
        if (!enableRefresh || state != STATE_NONE || refreshListener == null) {
            return false;
        }
        state = STATE_REFRESHING;
        noMoreData = false;
        refreshListener.onRefresh(this);
        return true;
    }

    private boolean startLoadmore() {
        if (!enableLoadmore || noMoreData || state != STATE_NONE || loadmoreListener == null) {
            return false;
        }
        state = STATE_LOADING;
        loadmoreListener.onLoadmore(this);
        return true;
    }

    /**
     * Returns 1 or -1 when a drag of dy from the down point should pull the content down (refresh)
     * or up (load-more), 0 otherwise.
     */
    private int pullDirection(float dy) {
        View content = getChildAt(0);
        if (content == null || state != STATE_NONE) {
            return 0;
        }
        if (dy > touchSlop && enableRefresh && !canScroll(content, -1)) {
            return 1;
        }
        if (dy < -touchSlop && enableLoadmore && !noMoreData && !canScroll(content, 1)) {
            return -1;
        }
        return 0;
    }

    /**
     * Whether the view, or a shown view inside it, can still scroll vertically in the direction
     * (negative: up, positive: down), so that a list wrapped in other views keeps its scrolling.
     */
    private static boolean canScroll(View view, int direction) {
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE && canScroll(child, direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(endWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(endWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    dragDirection = pullDirection(ev.getY() - downY);
                }
                break;
            default:
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dragDirection == 0) {
                    dragDirection = pullDirection(dy);
                }
                if (dragDirection != 0) {
                    // Half the finger's travel, never past the start point.
                    float offset = dragDirection > 0 ? Math.max(dy, 0) : Math.min(dy, 0);
                    content.setTranslationY(offset / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    float offset = content.getTranslationY();
                    content.setTranslationY(0);
                    boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (released && offset >= triggerOffset) {
                        startRefresh();
                    } else if (released && offset <= -triggerOffset) {
                        startLoadmore();
                    }
                    dragDirection = 0;
                }
                return true;
            default:
                return true;
        }
    }
}
