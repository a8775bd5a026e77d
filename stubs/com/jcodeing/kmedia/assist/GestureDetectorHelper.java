/*
 * Stand-in for the kmedia player library (com.jcodeing.kmedia), which no registry serves: the
 * gestures a ControlGroupView reports to its proxy. A vertical drag on the left half is a
 * brightness gesture, on the right half a volume gesture. Only the members callers use.
 */
package com.jcodeing.kmedia.assist;

import android.view.MotionEvent;

public class GestureDetectorHelper {

    /** What a control group asks on touch; each answers false (not handled) unless overridden. */
    public static class SimpleGestureListenerExtendProxy {

        /** Every touch event, first; true consumes it. */
        public boolean onTouchEvent(MotionEvent event) {
            return false;
        }

        /**
         * A vertical drag on the left half: the down event, the previous move and the current
         * one, and the distance since the previous move.
         */
        public boolean onScrollLongitudinalLeft(MotionEvent downEvent, MotionEvent moveEvent,
                                                MotionEvent actionEvent, float distanceX, float distanceY) {
            return false;
        }

        /** A vertical drag on the right half, as onScrollLongitudinalLeft. */
        public boolean onScrollLongitudinalRight(MotionEvent downEvent, MotionEvent moveEvent,
                                                 MotionEvent actionEvent, float distanceX, float distanceY) {
            return false;
        }
    }
}
