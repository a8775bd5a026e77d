/*
 * Stand-in for the wheel view library (com.github.gzuliyujiang.wheelview), not served by a
 * registry: a wheel of the whole numbers of a range.
 */
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class NumberWheelView extends WheelView {

    public NumberWheelView(Context context) {
        super(context);
    }

    public NumberWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Holds the numbers from start to end (both included), step apart. */
    public void setRange(int start, int end, int step) {
        List<Integer> numbers = new ArrayList<>();
        for (int i = start; i <= end; i += step) {
            numbers.add(i);
        }
        setData(numbers);
    }
}
