/*
 * A ViewPager that, once setScrollble(false) is called, swallows touch moves going mainly
 * rightward and passes every other event to normal ViewPager handling. Down events record the
 * start point, and each move that passes updates it.
 */
package com.pelrolio.library.widgets;

import android.content.Context;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pelrolio.library.utils.TLog;

public class CanotSlidingRightViewpager extends ViewPager {
    private float beforeX;
    private float beforeY;
    /**
     * True by default, so the pager acts as a plain ViewPager until this is turned off.
     */
    private boolean isCanScroll = true;
    public CanotSlidingRightViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CanotSlidingRightViewpager(Context context) {
        super(context);
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(isCanScroll){
            return super.dispatchTouchEvent(ev);
        }else{
            float motionXValue;
            float motionYValue;
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    beforeX = ev.getX();
                    beforeY = ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    motionXValue = ev.getX()-beforeX;
                    motionYValue = ev.getY()-beforeY;
                    // 拦截以水平方向为主的向右滑动
                    if(motionXValue>0&&(Math.abs(motionXValue)>Math.abs(motionYValue))){
                        TLog.e("motionXValue...motionYValue",motionXValue+"======"+motionYValue);
                        // Returning true consumes the move before the pager sees it, and
                        // beforeX/beforeY stay unchanged, so the next move is measured from the
                        // last point that passed; for example dx=10, dy=3 is blocked while dx=-10
                        // passes.
                        return true;
                    }
                    beforeX = ev.getX();
                    beforeY = ev.getY();
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isScrollble() {
        return isCanScroll;
    }
    public void setScrollble(boolean isCanScroll) {
        this.isCanScroll=isCanScroll;
    }
}
