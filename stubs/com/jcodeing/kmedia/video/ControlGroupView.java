/*
 * Stand-in for the kmedia player library (com.jcodeing.kmedia), which no registry serves: the
 * layer over a PlayerView that holds the control layers (ControlLayerView children, one shown at
 * a time), reports vertical drags to a gesture proxy and shows a tip (text and icon) in its
 * middle. Only the members callers use.
 */
package com.jcodeing.kmedia.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jcodeing.kmedia.IPlayer;
import com.jcodeing.kmedia.assist.GestureDetectorHelper;

public class ControlGroupView extends FrameLayout {

    private GestureDetectorHelper.SimpleGestureListenerExtendProxy gestureProxy;
    private boolean useGestureDetector = true;
    private TextView tipsView;
    private IPlayer player;
    private MotionEvent downEvent;
    private MotionEvent lastEvent;

    public ControlGroupView(Context context) {
        this(context, null);
    }

    public ControlGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setPlayer(IPlayer player) {
        this.player = player;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ControlLayerView) {
                ((ControlLayerView) getChildAt(i)).setPlayer(player);
            }
        }
    }

    public void setGestureProxy(GestureDetectorHelper.SimpleGestureListenerExtendProxy proxy) {
        gestureProxy = proxy;
    }

    /** Turns the drag gestures on or off, with the proxy to use from now on (null keeps it). */
    public void setUseGestureDetector(boolean use, GestureDetectorHelper.SimpleGestureListenerExtendProxy proxy) {
        useGestureDetector = use;
        if (proxy != null) {
            gestureProxy = proxy;
        }
    }

    /** Shows the control layer with this id and hides the others. */
    public void switchControlLayer(int layerId) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ControlLayerView) {
                getChildAt(i).setVisibility(getChildAt(i).getId() == layerId ? VISIBLE : GONE);
            }
        }
    }

    /** Seeks the player. */
    public void seekTo(long positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
        }
    }

    /** Shows (show) the text with the icon in the middle, or hides the tip. */
    public void showTipsView(boolean show, String text, int iconRes) {
        if (tipsView == null) {
            tipsView = new TextView(getContext());
            tipsView.setTextColor(Color.WHITE);
            tipsView.setBackgroundColor(0x99000000);
            tipsView.setGravity(Gravity.CENTER);
            tipsView.setPadding(24, 16, 24, 16);
            addView(tipsView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        tipsView.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            tipsView.setText(text);
            tipsView.setCompoundDrawablesWithIntrinsicBounds(0, iconRes > 0 ? iconRes : 0, 0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return gestureProxy != null && useGestureDetector && ev.getAction() == MotionEvent.ACTION_MOVE;
    }

    /** A vertical drag goes to the proxy's left or right half handler, by where it started. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureProxy == null || !useGestureDetector) {
            return super.onTouchEvent(event);
        }
        if (gestureProxy.onTouchEvent(event)) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downEvent = MotionEvent.obtain(event);
                lastEvent = MotionEvent.obtain(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (downEvent == null) {
                    return false;
                }
                float dx = lastEvent.getX() - event.getX();
                float dy = lastEvent.getY() - event.getY();
                boolean handled = false;
                if (Math.abs(event.getY() - downEvent.getY()) > Math.abs(event.getX() - downEvent.getX())) {
                    handled = downEvent.getX() < getWidth() / 2f
                            ? gestureProxy.onScrollLongitudinalLeft(downEvent, lastEvent, event, dx, dy)
                            : gestureProxy.onScrollLongitudinalRight(downEvent, lastEvent, event, dx, dy);
                }
                lastEvent.recycle();
                lastEvent = MotionEvent.obtain(event);
                return handled;
            default:
                downEvent = null;
                return super.onTouchEvent(event);
        }
    }
}
