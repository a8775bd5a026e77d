/*
 * Opens the objective class page for a teacher id through the router, with the id in an
 * objective_uri extra, and reads what it shows once the backend answers. For a known teacher the
 * page shows the teacher line, year tabs, phases and laws. Its video entry starts the local video
 * player, while an unknown id brings up the retry page. Each activity's controller is kept in
 * opened and torn down after the test.
 */
package com.pelrolio.mediacomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.Screens;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.applike.MediaHomeApplike;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A teacher's objective free classes (media/mediaObjectiveList): the teacher, a page a year and
 * the year's phases with their laws, from the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class MediaObjectiveQuestionActivityTest {

    private Application app;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        // The server's base URL reaches the app through this system property for the whole class.
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Robolectric makes a new application per test, so the applike runs again before each one.
        new MediaHomeApplike().onCreate();
    }

    @After
    public void closeScreens() {
        // Pauses, stops and destroys every page the test built, ending the lifecycle that setup
        // began.
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void showsTheTeacherHisYearsAndTheFirstYearsPhasesAndLaws() {
        View screen = open("t1");
        // Only the law text is awaited; the teacher line, year and phase are asserted directly
        // after it.
        Screens.waitFor(screen, () -> Screens.texts(screen).contains("民诉法"));
        assertTrue(Screens.texts(screen).contains("— 张老师"));
        assertTrue(Screens.texts(screen).contains("2024"));
        assertTrue(Screens.texts(screen).contains("强化阶段"));
        assertTrue(Screens.texts(screen).contains("商法"));
    }

    @Test
    public void theTeachersVideoEntryPlaysTheVideoTheStandInServes() {
        View screen = open("t1");
        Screens.waitFor(screen, () -> Screens.texts(screen).contains("— 张老师"));
        // The video entry must be visible before it is tapped, because only a visible entry shows
        // that this teacher has a video.
        View video = screen.findViewById(R.id.introduce_image2);
        assertEquals(View.VISIBLE, video.getVisibility());
        video.performClick();
        // The click starts the local video activity through the application, so the intent is read
        // from the application's shadow.
        Intent player = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaLocalVideoActivity.class.getName(), player.getComponent().getClassName());
        // The path extra is the address the backend serves the video from for teacher t1.
        assertEquals(Backend.baseUrl() + "files/teacher-t1.mp4", player.getStringExtra("path"));
    }

    @Test
    public void anUnknownTeacherShowsTheRetryPage() {
        // The stand-in refuses (code "0"); the screen shows its retry page instead of classes.
        View screen = open("t404");
        // The retry text lives in the library module's resources, hence the fully qualified R.
        String retry = app.getString(com.pelrolio.library.R.string.common_no_network_msg);
        Screens.waitFor(screen, () -> Screens.texts(screen).contains(retry));
        // Neither the teacher line nor a year appears, so no partial data was drawn beside the
        // retry page.
        assertFalse(Screens.texts(screen).contains("— 张老师"));
        assertFalse(Screens.texts(screen).contains("2025"));
    }

    private View open(String teacherId) {
        Bundle bundle = new Bundle();
        // The teacher id travels in the objective_uri bundle entry that the route passes on.
        bundle.putString("objective_uri", teacherId);
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://media/mediaObjectiveList", bundle));
        // The router's started intent is popped and built into the page, keeping the bundle's
        // extras.
        ActivityController<MediaObjectiveQuestionActivity> page = Robolectric.buildActivity(MediaObjectiveQuestionActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        opened.add(page);
        return page.get().getWindow().getDecorView();
    }
}
