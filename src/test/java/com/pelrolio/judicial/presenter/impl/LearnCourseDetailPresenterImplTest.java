/*
 * Runs LearnCourseDetailPresenterImpl against a test backend that is started once for the class,
 * with its URL passed in the judicial.base.url property. The signed-in test loads the filter
 * screen, then loads course data twice with different flags, stage ids and law ids. The view's
 * data is reset between those calls so each wait sees only the new answer. The signed-out test
 * clears the user id and expects the generic friendly error. The user id is held in the
 * application instance, so each test sets it itself.
 */
package com.pelrolio.judicial.presenter.impl;

import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.LearnCourseDetailEntity;
import com.pelrolio.judicial.view.LearnCourseDetailView;
import com.pelrolio.library.entity.LearnCourseDetailScreenEntity;
import com.pelrolio.stubs.backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A class's course details (no screen of the app creates this presenter), against the backend
 * stand-in: its filter options, then its courses of the chosen stages and laws.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class LearnCourseDetailPresenterImplTest {

    /**
     * Instance field, so each test gets a fresh recording view even though the backend is shared
     * by the whole class.
     */
    private final CourseView view = new CourseView();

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
    public void theCoursesOfTheChosenStagesAndLaws() {
        // Requests are made as this user. The other test sets the id to null, so this test must
        // not rely on an earlier value.
        AppApplication.getInstance().setUserId("10001");
        LearnCourseDetailPresenterImpl presenter = new LearnCourseDetailPresenterImpl(RuntimeEnvironment.getApplication(), view);
        // The screen options are loaded and awaited before any course data is requested.
        presenter.loadCourseScreen("t", "l1");
        waitFor(() -> view.screen != null);

        // First flag true, second false, no stage and class l1. The answer carries the class name
        // and a list of two courses.
        presenter.loadCourseData("t", true, false, "l1", "", "1");
        waitFor(() -> view.data != null);
        assertEquals("2025直播班", view.data.getClassName());
        assertEquals(2, view.data.getList().size());
        assertEquals("民法强化", view.data.getList().get(1).getName());

        // Only the list, of one stage and both laws.
        view.data = null;
        // The flags are reversed and stage s1 with ids 1 and 2 is asked for. The view's data was
        // nulled just before, so the waitFor below cannot pass on the previous answer.
        presenter.loadCourseData("t", false, true, "l1", "s1", "1,2");
        waitFor(() -> view.data != null);
        // The class name is null in this answer, so only the list was filled.
        assertNull(view.data.getClassName());
        assertEquals("刑法基础精讲", view.data.getList().get(1).getName());
        assertFalse(view.loading);
    }

    @Test
    public void signedOutTheCoursesAreRefused() {
        AppApplication.getInstance().setUserId(null);
        // Same call shape as the first course-data load, but with no user, so the server refuses
        // it.
        new LearnCourseDetailPresenterImpl(RuntimeEnvironment.getApplication(), view).loadCourseData("t", true, false, "l1", "", "");
        waitFor(() -> view.error != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.common_error_friendly_msg), view.error);
        assertFalse(view.loading);
    }

    private static class CourseView extends ViewRecord implements LearnCourseDetailView {
        LearnCourseDetailScreenEntity screen;
        LearnCourseDetailEntity data;

        @Override
        public void getCourseScreen(LearnCourseDetailScreenEntity data) {
            screen = data;
        }

        @Override
        public void getCourseData(LearnCourseDetailEntity data) {
            this.data = data;
        }
    }
}
