package com.pelrolio.judicial;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrolio.app.http.HttpClientTk;
import com.pelrolio.library.widgets.CustomCalendar;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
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

    /**
     * Opens the screen (a BaseFloatingActivity) with the intent, taps its floating button and then
     * the study menu's entry of that name (opening the menu again until its entries have come);
     * answers the intent that the entry starts. The screen is destroyed again.
     */
    public static Intent tapMenu(Class<? extends Activity> screen, Intent intent, String name) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        Activity activity = controller.get();
        // The button is added 100 ms after the screen is resumed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View button = null;
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews()) {
            if (window.findViewById(com.pelrolio.app.R.id.floating_icon) != null) {
                button = window;
            }
        }
        View floating = button;
        waitFor(() -> {
            tap(floating);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView entries = ShadowDialog.getLatestDialog().findViewById(com.pelrolio.app.R.id.recycler_view);
            for (int i = 0; i < entries.getChildCount(); i++) {
                if (texts(entries.getChildAt(i)).contains(name)) {
                    entries.getChildAt(i).performClick();
                    return true;
                }
            }
            tap(floating);
            return false;
        });
        Intent started = shadowOf(activity).getNextStartedActivity();
        controller.pause().stop().destroy();
        return started;
    }

    private static void tap(View view) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, 0, 0, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Runs the main looper until the condition holds; fails with the texts under view after 30 s. */
    public static void waitFor(View view, BooleanSupplier condition) {
        assertTrue("timed out on " + texts(view), settle(condition));
    }

    /** Runs the main looper until the condition holds; fails after 30 s. */
    public static void waitFor(BooleanSupplier condition) {
        assertTrue("timed out", settle(condition));
    }

    /**
     * Waits until no call to the backend is in flight and runs their answers on the screens, so
     * that none lands on the next test's screens.
     */
    public static void settleCalls() {
        waitFor(() -> HttpClientTk.getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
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
