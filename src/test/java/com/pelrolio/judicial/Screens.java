package com.pelrolio.judicial;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelrolio.library.widgets.CustomCalendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the screen tests of this package share: the texts on a screen, and running the main looper
 * until the backend's answers (which come from another thread) have been shown.
 */
public final class Screens {

    private Screens() {
    }

    /** The texts of the shown TextViews under view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Taps a day of the month the calendar shows (its grid: a row of week days, then weeks from Sunday). */
    public static void tapDay(CustomCalendar calendar, int day) {
        waitFor(() -> calendar.getWidth() > 0);
        Calendar first = Calendar.getInstance();
        first.set(calendar.getCalendarYear(), calendar.getCalendarMonth() - 1, 1);
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day - 1;
        float row = 44 * calendar.getResources().getDisplayMetrics().density;
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                (cell % 7 + 0.5f) * calendar.getWidth() / 7f, row * (cell / 7 + 1.5f), 0);
        calendar.dispatchTouchEvent(up);
        up.recycle();
    }

    /** Runs the main looper until the condition holds; fails with the texts under view after 30 s. */
    public static void waitFor(View view, BooleanSupplier condition) {
        assertTrue("timed out on " + texts(view), settle(condition));
    }

    /** Runs the main looper until the condition holds; fails after 30 s. */
    public static void waitFor(BooleanSupplier condition) {
        assertTrue("timed out", settle(condition));
    }

    private static boolean settle(BooleanSupplier condition) {
        // Far above a normal wait (a second or two): a loaded machine is slow on a JVM's first screens.
        long end = System.currentTimeMillis() + 30000;
        while (!holds(condition) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return holds(condition);
    }

    /** The condition, false while the stand-in's thread is changing a table the condition reads. */
    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (ConcurrentModificationException e) {
            return false;
        }
    }
}
