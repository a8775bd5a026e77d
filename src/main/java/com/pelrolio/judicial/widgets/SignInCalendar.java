package com.pelrolio.judicial.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.pelrolio.library.widgets.CustomCalendar;

/**
 * The sign-in screen's month calendar: a CustomCalendar whose signed days carry a background
 * drawable, with its own month-change listener.
 */
public class SignInCalendar extends CustomCalendar {

    public SignInCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the drawable behind the day given as "yyyy-MM-dd".
     */
    public void setCalendarDayBgColor(String date, int drawableRes) {
        addMark(date, drawableRes);
    }

    public void setOnCalendarDateChangedListener(final OnCalendarDateChangedListener listener) {
        super.setOnCalendarDateChangedListener(new CustomCalendar.OnCalendarDateChangedListener() {
            @Override
            public void onDateChanged(int year, int month) {
                listener.onCalendarDateChanged(year, month);
            }
        });
    }

    public interface OnCalendarDateChangedListener {
        void onCalendarDateChanged(int year, int month);
    }
}
