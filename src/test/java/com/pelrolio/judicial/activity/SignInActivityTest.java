package com.pelrolio.judicial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.Screens;
import com.pelrolio.judicial.widgets.SignInCalendar;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.Locale;

/**
 * The sign-in records, opened from the home screen's sign-in button: the calendar marks the days
 * the stand-in holds for the user, month by month, and the counters show its totals.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    private ActivityController<MainActivity> main;
    private ActivityController<SignInActivity> controller;

    @Before
    public void startBackend() throws Exception {
        // A fresh seed for each test: the other test's punches and points stay out of this one.
        System.setProperty("judicial.base.url", Backend.start());
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (main != null) {
            main.pause().stop().destroy();
        }
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void calendarMarksTheUsersDaysMonthByMonthAndCountsThem() {
        AppApplication.getInstance().setUserId("10001");
        // The home screen punches the user in for today, then its button opens the records.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = main.get();
        Screens.waitFor(home.getWindow().getDecorView(),
                () -> "已打卡".equals(((TextView) home.findViewById(R.id.tv_toolbar_right_tab)).getText().toString()));
        home.findViewById(R.id.hometab_right_sign_in).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), intent.getComponent().getClassName());

        controller = Robolectric.buildActivity(SignInActivity.class, intent).setup();
        SignInActivity activity = controller.get();
        View screen = activity.getWindow().getDecorView();
        // The loading view covers the page until the records arrive: the bound views are read.
        SignInCalendar calendar = activity.signInCalendar;
        String today = String.format(Locale.US, "%tF", Calendar.getInstance());
        Screens.waitFor(screen, () -> calendar.getMark(today) != null && activity.linearLayout.isShown());
        // Three seeded days and today's punch; today alone in a row.
        assertEquals("4", activity.tvCount.getText().toString());
        assertEquals("1", activity.tvContinuity.getText().toString());
        assertEquals("0", activity.integrals.getText().toString());
        // The points store's flag (shown when "1") comes in its own answer, before or after the records.
        Screens.waitFor(screen, () -> activity.goConvert.getVisibility() == View.VISIBLE);

        // To March 2026 with the previous (or next) button: the seeded days are marked, others not.
        Calendar now = Calendar.getInstance();
        int months = (now.get(Calendar.YEAR) - 2026) * 12 + now.get(Calendar.MONTH) - Calendar.MARCH;
        for (int i = 0; i < Math.abs(months); i++) {
            (months > 0 ? activity.leftArrows : activity.rightArrows).performClick();
        }
        assertEquals("2026年03月", activity.tvDate.getText().toString());
        Screens.waitFor(screen, () -> calendar.getMark("2026-03-05") != null);
        assertNotNull(calendar.getMark("2026-03-02"));
        assertNotNull(calendar.getMark("2026-03-03"));
        assertNull(calendar.getMark("2026-03-04"));
        activity.rightArrows.performClick();
        assertEquals("2026年04月", activity.tvDate.getText().toString());
    }

    @Test
    public void refusedRecordsLeaveTheCountersEmpty() {
        // A user the server does not know: the records path answers 1009.
        AppApplication.getInstance().setUserId("99999");
        controller = Robolectric.buildActivity(SignInActivity.class).setup();
        SignInActivity activity = controller.get();
        // The loading view covers the records until their answer arrives.
        View records = activity.linearLayout;
        Screens.waitFor(records::isShown);
        assertEquals("", activity.tvCount.getText().toString());
        assertEquals("", activity.tvContinuity.getText().toString());
    }
}
