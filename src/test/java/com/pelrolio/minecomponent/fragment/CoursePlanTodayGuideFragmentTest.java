/*
 * Runs one Robolectric scenario against the local Backend. It seeds a self-study plan that spans
 * today and tomorrow, with two cards due today and one due tomorrow, and opens the class page
 * through UIRouter with the extras the page reads. It then checks that picking a longer daily time
 * from the time bar pulls tomorrow's card into today's list and changes the plan's time id. The
 * Backend starts once before the class, and its address is published as a system property that is
 * cleared when the class ends.
 */
package com.pelrolio.minecomponent.fragment;

import static com.pelrolio.judicial.Screens.texts;
import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.activity.CourseGuideDetailJavaActivity;
import com.pelrolio.stubs.backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's tab of a self-study class page (CourseGuideDetailJavaActivity): a longer daily time
 * picked from its time bar takes tomorrow's card today.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CoursePlanTodayGuideFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Backend.start() returns the address that the app reads from "judicial.base.url", so this
        // must run before the page makes any request.
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void aLongerDailyTimeTakesTomorrowsCardToday() {
        // User 10001 matches the userId on the plan and on every card, so the signed-in user is
        // the owner of these rows.
        AppApplication.getInstance().setUserId("10001");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String today = format.format(new Date());
        // Tomorrow is now plus one day in milliseconds (24 * 60 * 60 * 1000 = 86,400,000),
        // formatted the same way as today.
        String tomorrow = format.format(new Date(System.currentTimeMillis() + 24L * 60 * 60 * 1000));
        JsonObject plan = new JsonObject();
        plan.addProperty("id", "T4");
        plan.addProperty("userId", "10001");
        plan.addProperty("classId", "C4");
        plan.addProperty("planName", "自学计划");
        plan.addProperty("startTime", today);
        plan.addProperty("endTime", tomorrow);
        // The plan starts on time id t1, and the final assertion expects t3 after the longer time
        // is chosen.
        plan.addProperty("timeId", "t1");
        Backend.table("selfPlans").add(plan);
        // Two cards fall on today and one on tomorrow, so at first today's list holds k1 and k2
        // but not k3.
        Backend.table("selfPlanCards").add(card("k1", "意思表示", today));
        Backend.table("selfPlanCards").add(card("k2", "代理", today));
        Backend.table("selfPlanCards").add(card("k3", "物权变动", tomorrow));

        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // class_id C4 must equal the plan's classId for the page to find this plan.
        bundle.putString("class_id", "C4");
        bundle.putString("class_name", "民法自学班");
        bundle.putString("type", "5");
        bundle.putString("content_type", "SL");
        // openUri is true only when the route resolves. The start goes through the application, so
        // the Intent is taken from the application's shadow and the activity is built from it by
        // hand.
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://mine/CourseGuideDetailJavaActivity", bundle));
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<CourseGuideDetailJavaActivity> screen = Robolectric.buildActivity(CourseGuideDetailJavaActivity.class, started).setup();
        try {
            View page = screen.get().findViewById(R.id.viewPager);
            // Waits for today's cards and for the current time label 1~2小时 before checking that
            // tomorrow's card is absent.
            waitFor(page, () -> texts(page).contains("代理") && texts(page).contains("1~2小时"));
            assertTrue(!texts(page).contains("物权变动"));
            page.findViewById(R.id.ll_time).performClick();
            // The time bar opens a PopupWindow, and the application's shadow keeps the latest one
            // so its list can be reached.
            PopupWindow pop = shadowOf(app).getLatestPopupWindow();
            RecyclerView times = pop.getContentView().findViewById(R.id.recyclerView);
            waitFor(times, () -> texts(times).contains("3小时以上"));
            // Only rows the RecyclerView has laid out are its children, so the wanted entry must
            // already be on screen to be clicked.
            for (int i = 0; i < times.getChildCount(); i++) {
                if (texts(times.getChildAt(i)).contains("3小时以上")) {
                    times.getChildAt(i).performClick();
                }
            }
            // After the choice, today's list reloads and now includes k3.
            waitFor(page, () -> texts(page).contains("物权变动"));
            // This reads the same JsonObject that was added to the table, so it expects the
            // Backend to write the new time id into that object.
            assertEquals("t3", plan.get("timeId").getAsString());
        } finally {
            // The finally block takes the activity through pause, stop and destroy even when an
            // assertion fails.
            screen.pause().stop().destroy();
        }
    }

    /**
     * Builds a card row for plan T4 and user 10001. Its id joins the plan id and the cardId (k3
     * gives T4-k3), and planDay decides which day's list shows it.
     */
    private static JsonObject card(String cardId, String name, String day) {
        JsonObject card = new JsonObject();
        card.addProperty("id", "T4-" + cardId);
        card.addProperty("userId", "10001");
        card.addProperty("planUserId", "T4");
        card.addProperty("cardId", cardId);
        card.addProperty("lawName", "民法");
        card.addProperty("pointName", name);
        card.addProperty("cardType", "zy");
        card.addProperty("qCount", 0);
        card.addProperty("cardState", "0");
        card.addProperty("planDay", day);
        return card;
    }
}
