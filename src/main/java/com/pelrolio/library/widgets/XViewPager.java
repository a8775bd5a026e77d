/*
 * Gates both touch paths on one flag. While the flag is off, the pager neither intercepts nor
 * handles touches, so swipes stay with children or parents and only setCurrentItem changes the
 * page.
 */
package com.pelrolio.library.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be switched off; pages then change only through setCurrentItem.
 */
public class XViewPager extends ViewPager {

    private boolean enableScroll = true;

    public XViewPager(Context context) {
        super(context);
    }

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableScroll(boolean enableScroll) {
        this.enableScroll = enableScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // super runs only when scrolling is enabled, so a disabled pager builds no drag state from
        // these events.
        return enableScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return enableScroll && super.onTouchEvent(ev);
    }
}
