/*
 * Runs LearnTimetablePresenterImpl against a test backend started once for the class.
 * loadCalendarData returns a month's lesson days, then loadTimetableData returns one of those
 * days' lessons. TimetableView keeps the two answers in separate fields, so each wait sees only
 * its own answer. The signed-out test expects the generic friendly error and no calendar.
 */
package com.pelrolio.judicial.presenter.impl;

import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.LearnTimetableCalendarEntity;
import com.pelrolio.judicial.entity.LearnTimetableEntity;
import com.pelrolio.judicial.view.LearnTimetableView;
import com.pelrolio.stubs.backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A class's timetable (no screen of the app creates this presenter), against the backend
 * stand-in: the month's lesson days and a day's lessons.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class LearnTimetablePresenterImplTest {

    private final TimetableView view = new TimetableView();

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void theMonthsLessonDaysAndADaysLessonsInOrder() {
        // The timetable is per user, so each test sets or clears the id itself.
        AppApplication.getInstance().setUserId("10001");
        LearnTimetablePresenterImpl presenter = new LearnTimetablePresenterImpl(RuntimeEnvironment.getApplication(), view);
        // Asks for class l1's lesson days in the month given as year-month.
        presenter.loadCalendarData("t", "l1", "2026-12");
        waitFor(() -> view.calendar != null);
        // Only days with lessons come back, as date strings in ascending order.
        assertEquals("[2026-12-21, 2026-12-28]", view.calendar.getDays().toString());

        // One of the days the calendar returned, so it has lessons.
        presenter.loadTimetableData("t", "l1", "2026-12-21");
        waitFor(() -> view.timetable != null);
        assertEquals(2, view.timetable.getList().size());
        // The lessons come in start-time order, so the evening lesson is second.
        assertEquals("物权法精讲", view.timetable.getList().get(0).getName());
        assertEquals("19:00", view.timetable.getList().get(1).getStartTime());
        assertNull(view.error);
    }

    @Test
    public void signedOutTheCalendarIsRefused() {
        AppApplication.getInstance().setUserId(null);
        // With no user the calendar request is refused.
        new LearnTimetablePresenterImpl(RuntimeEnvironment.getApplication(), view).loadCalendarData("t", "l1", "2026-12");
        waitFor(() -> view.error != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_error_friendly_msg), view.error);
        // A refused calendar hands nothing to getCalendarData.
        assertNull(view.calendar);
    }

    private static class TimetableView extends ViewRecord implements LearnTimetableView {
        LearnTimetableCalendarEntity calendar;
        LearnTimetableEntity timetable;

        @Override
        public void getCalendarData(LearnTimetableCalendarEntity data) {
            calendar = data;
        }

        @Override
        public void getTimetableData(LearnTimetableEntity data) {
            timetable = data;
        }
    }
}
