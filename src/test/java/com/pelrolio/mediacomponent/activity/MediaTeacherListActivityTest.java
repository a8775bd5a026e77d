/*
 * Tests the free-class teacher list, opened through the router with no extras, against a Backend
 * server that is started once per class. The first test waits for a study-count text, which shows
 * the data has been bound. It then checks the teacher names and the subjective tab label, taps the
 * first objective row and expects MediaListActivity with teacherId t1. The second test replaces
 * the teacher-list route with one that throws a Refusal and expects the refusal's message on
 * screen.
 */
package com.pelrolio.mediacomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.judicial.Screens;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.applike.MediaHomeApplike;
import com.pelrolio.stubs.backend.Backend;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The free class teachers (route media/mediaTeacherList): objective and subjective teachers from
 * the stand-in; a teacher opens the course lists.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaTeacherListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Registers the media component's routes before each test, so open() can resolve
        // media/mediaTeacherList.
        new MediaHomeApplike().onCreate();
    }

    @Test
    public void listsTheTeachersAndOneOpensTheCourseLists() {
        MediaTeacherListActivity teachers = open();
        View root = teachers.getWindow().getDecorView();
        // The list arrives asynchronously, so the test waits on the decor view until a bound row's
        // text appears before asserting the rest.
        Screens.waitFor(root, () -> Screens.texts(root).contains("120人学习"));
        assertTrue(Screens.texts(root).contains("张老师"));
        assertTrue(Screens.texts(root).contains("李老师"));
        assertTrue(Screens.texts(root).contains("主观题"));

        RecyclerView objective = teachers.findViewById(R.id.recyclerview);
        // setup() has already laid out the RecyclerView, so the holder for position 0 exists; that
        // row is expected to be teacher t1.
        objective.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("t1", started.getStringExtra("teacherId"));
    }

    @Test
    public void aRefusedAnswerShowsItsMessage() {
        // Overrides the backend's handler for this path: every request now fails with code FAILED
        // and the given message.
        Backend.route("api/other/freeclass/anon/teacher/list", r -> {
            throw new Backend.Refusal(Backend.FAILED, "暂无老师");
        });
        MediaTeacherListActivity teachers = open();
        View root = teachers.getWindow().getDecorView();
        Screens.waitFor(root, () -> Screens.texts(root).contains("暂无老师"));
    }

    private MediaTeacherListActivity open() {
        // A null bundle: this route needs no extras.
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://media/mediaTeacherList", null));
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(MediaTeacherListActivity.class, started).setup().get();
    }
}
