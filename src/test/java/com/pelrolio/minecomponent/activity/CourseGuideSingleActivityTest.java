/*
 * Checks the plan tab of the single-subject guide class screen in three backend states: no plan, a
 * plan with no cards, and a plan whose one finished day is checked in from the list. Each test
 * seeds its rows in the backend's tables and opens the screen through the router with open(). It
 * then waits on which of the list, empty and complete views is visible, and on the stored check-in
 * row.
 */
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

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The single-subject guide class (route mine/CourseGuideSingleJavaActivity) and its plan tab. */
@RunWith(RobolectricTestRunner.class)
public class CourseGuideSingleActivityTest {

    /**
     * Holds the current test's screens; JUnit builds a new instance per test.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        // The backend address is published before any screen opens and cleared after the class.
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Before
    public void signIn() {
        // Seeded plans and cards carry user id 10001, the user signed in here.
        AppApplication.getInstance().setUserId("10001");
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : controllers) {
            // Screens are left resumed by setup(), so they are paused, stopped and destroyed in
            // that order.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void withoutAGuidePlanThePlanTabShowsItsEmptyView() {
        Activity single = open("C1");
        // Both views show until the answer arrives; an answer without plans hides the list.
        waitFor(() -> single.findViewById(R.id.recycler).getVisibility() == View.GONE);
        // With no plans the empty view shows and the complete view stays hidden.
        assertEquals(View.VISIBLE, single.findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.GONE, single.findViewById(R.id.ll_complete).getVisibility());
    }

    @Test
    public void aGuidePlanWhoseDaysAreDoneShowsComplete() {
        JsonObject plan = new JsonObject();
        // Plan G2 in class C2 has no cards seeded in this test.
        plan.addProperty("id", "G2");
        plan.addProperty("userId", "10001");
        plan.addProperty("classId", "C2");
        plan.addProperty("planName", "单科带学计划");
        plan.addProperty("onlineId", "O2");
        Backend.table("selfPlans").add(plan);
        Activity single = open("C2");
        waitFor(() -> single.findViewById(R.id.recycler).getVisibility() == View.GONE);
        // A plan with nothing left to do shows the complete view instead of the empty one.
        assertEquals(View.VISIBLE, single.findViewById(R.id.ll_complete).getVisibility());
        assertEquals(View.GONE, single.findViewById(R.id.ll_empty).getVisibility());
        // The class name open() puts in the bundle shows in the complete view's course text.
        assertTrue(texts(single.findViewById(R.id.tv_course)).contains("单科班"));
    }

    @Test
    public void checkingInTheLastFinishedDayCompletesThePlan() {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        JsonObject plan = new JsonObject();
        plan.addProperty("id", "G4");
        plan.addProperty("userId", "10001");
        plan.addProperty("classId", "C4");
        plan.addProperty("planName", "单科带学计划");
        plan.addProperty("onlineId", "O4");
        Backend.table("selfPlans").add(plan);
        // This card row has no id field; it is tied to plan G4 through planUserId.
        JsonObject card = new JsonObject();
        card.addProperty("userId", "10001");
        card.addProperty("planUserId", "G4");
        card.addProperty("cardId", "k1");
        card.addProperty("lawName", "民法");
        card.addProperty("pointName", "意思表示");
        card.addProperty("cardType", "zy");
        card.addProperty("qCount", 0);
        // State 2 makes today a finished day, which is what the check-in below needs.
        card.addProperty("cardState", "2");
        card.addProperty("planDay", today);
        Backend.table("selfPlanCards").add(card);

        Activity single = open("C4");
        RecyclerView days = single.findViewById(R.id.recycler);
        // Position 1 is the day row; it counts only once it is bound and shows the day 1 check-in
        // label.
        waitFor(days, () -> days.findViewHolderForAdapterPosition(1) != null
                && texts(days.findViewHolderForAdapterPosition(1).itemView).contains("day1 打卡"));
        days.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_streak).performClick();
        // Checked in, the plan has no day left to do.
        waitFor(() -> single.findViewById(R.id.ll_complete).getVisibility() == View.VISIBLE);
        // OR-ing over every row passes if any check-in matches plan G4 and today.
        boolean stored = false;
        for (JsonElement checkIn : Backend.table("studyCheckIns")) {
            stored |= "G4".equals(checkIn.getAsJsonObject().get("planUserId").getAsString())
                    && today.equals(checkIn.getAsJsonObject().get("studyDay").getAsString());
        }
        assertTrue(stored);
    }

    private Activity open(String classId) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("class_id", classId);
        bundle.putString("class_name", "单科班");
        // Every route here carries the class name 单科班 with the given class id.
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://mine/CourseGuideSingleJavaActivity", bundle));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CourseGuideSingleJavaActivity.class.getName(), started.getComponent().getClassName());
        // setup() brings the screen to resumed before the test reads it, and the controller is
        // kept for teardown.
        ActivityController<CourseGuideSingleJavaActivity> controller = Robolectric.buildActivity(CourseGuideSingleJavaActivity.class, started).setup();
        controllers.add(controller);
        return controller.get();
    }
}
