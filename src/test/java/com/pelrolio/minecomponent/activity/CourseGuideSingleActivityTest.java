package com.pelrolio.minecomponent.activity;

import static com.pelrolio.judicial.Screens.texts;
import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.JsonObject;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;
import com.pelrolio.minecomponent.R;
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

/** The single-subject guide class (route mine/CourseGuideSingleJavaActivity) and its plan tab. */
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CourseGuideSingleActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    /** The screens a test opened; destroyed after it, so their dialogs and answers stay in it. */
    private static final List<ActivityController<CourseGuideSingleJavaActivity>> OPENED = new ArrayList<>();

    @Before
    public void signIn() {
        AppApplication.getInstance().setUserId("10001");
    }

    @After
    public void closeScreens() {
        for (ActivityController<CourseGuideSingleJavaActivity> screen : OPENED) {
            screen.pause().stop().destroy();
        }
        OPENED.clear();
    }

    @Test
    public void withoutAGuidePlanThePlanTabShowsItsEmptyView() {
        Activity single = open("C1");
        // Both views show until the answer arrives; an answer without plans hides the list.
        waitFor(() -> single.findViewById(R.id.recycler).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, single.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, single.findViewById(R.id.ll_complete).getVisibility());
    }

    @Test
    public void aGuidePlanWhoseDaysAreDoneShowsComplete() {
        JsonObject plan = new JsonObject();
        plan.addProperty("id", "G2");
        plan.addProperty("userId", "10001");
        plan.addProperty("classId", "C2");
        plan.addProperty("planName", "单科带学计划");
        plan.addProperty("onlineId", "O2");
        Backend.table("selfPlans").add(plan);
        Activity single = open("C2");
        waitFor(() -> single.findViewById(R.id.recycler).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, single.findViewById(R.id.ll_complete).getVisibility());
        assertEquals(View.GONE, single.findViewById(R.id.ll_empty).getVisibility());
        assertTrue(texts(single.findViewById(R.id.tv_course)).contains("单科班"));
    }

    private static Activity open(String classId) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("class_id", classId);
        bundle.putString("class_name", "单科班");
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://mine/CourseGuideSingleJavaActivity", bundle));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CourseGuideSingleJavaActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<CourseGuideSingleJavaActivity> screen = Robolectric.buildActivity(CourseGuideSingleJavaActivity.class, started).setup();
        OPENED.add(screen);
        return screen.get();
    }
}
