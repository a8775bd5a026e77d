/*
 * Drives the explanation page in Robolectric. A plan row dated the fifth of the current month goes
 * into the backend's uploadPlans table. The course list is then opened through its router URI, and
 * its explain button starts the explanation activity. The test checks the timetable WebView's
 * loaded URL, switches the pager to the plan page and reads the RecyclerView's day rows, letting
 * the main looper run through shown while data arrives. The backend runs once for the class, and
 * its base URL reaches the app through a system property that is set first and cleared last.
 */
package com.pelrolio.mediacomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.judicial.Screens;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.applike.MediaHomeApplike;
import com.pelrolio.stubs.backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

/**
 * The free classes' explanation (the course lists' 说明 button): the timetable page and the
 * month's upload plan from the stand-in, a row a day.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so the plan shows all of a month's rows.
@Config(qualifiers = "w400dp-h2400dp")
public class MediaExplainActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Backend.start returns the server's base URL, which is published as judicial.base.url
        // before any test runs.
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        // System properties are JVM-wide, so the address is cleared here and does not carry over
        // into other test classes run in the same JVM.
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void showsTheTimetableAndThisMonthsUploadPlan() {
        Application app = RuntimeEnvironment.getApplication();
        // Runs before openUri below, whose true result the test asserts.
        new MediaHomeApplike().onCreate();
        // yyyy-MM plus "-05" gives the fifth day of whatever month the test runs in, which is the
        // month the page opens on.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        JsonObject plan = new JsonObject();
        plan.addProperty("id", "upNow");
        plan.addProperty("uploadDate", month + "-05");
        plan.addProperty("phaseName", "基础阶段");
        plan.addProperty("description", "民法总则");
        Backend.table("uploadPlans").add(plan);

        // The course lists' explanation button.
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://media/mediaList", null));
        // getNextStartedActivity pops the intent the router started; building the activity from it
        // keeps the route's extras.
        MediaListActivity list = Robolectric.buildActivity(MediaListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        list.findViewById(R.id.ib_explain_rightbtn2).performClick();
        // In Robolectric the button's click only records the start, so the explanation activity is
        // built from that intent by hand.
        Intent started = shadowOf(app).getNextStartedActivity();
        MediaExplainActivity explain = Robolectric.buildActivity(MediaExplainActivity.class, started).setup().get();
        View root = explain.getWindow().getDecorView();
        assertTrue(Screens.texts(root).contains("上传计划"));
        WebView timetable = explain.findViewById(R.id.media_web_view);
        assertEquals("http://cms.example/site/fs/resources/app/schedule.html", shadowOf(timetable).getLastLoadedUrl());

        // The plan: day 5 holds the stand-in's entry, the other days none.
        ((ViewPager) explain.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Pager page 1 is the upload plan; its rows fill in after a request, so the test waits
        // until the plan's description text is shown.
        shown(root, () -> Screens.texts(root).contains("民法总则"));
        RecyclerView days = explain.findViewById(R.id.mRecyclerView);
        // Day 5's entry is at adapter position 5, and position 0 holds the month controls used
        // below, so day n sits at position n.
        assertTrue(Screens.texts(days.findViewHolderForAdapterPosition(5).itemView).contains("基础阶段"));
        // Days with no plan still get a row, showing the empty-day text.
        assertTrue(Screens.texts(days.findViewHolderForAdapterPosition(4).itemView).contains("暂无上传计划"));

        // The next month has no plan yet.
        days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_forward).performClick();
        // The description disappearing marks the next month as loaded; position 5 is then read
        // again from the rebound rows.
        shown(root, () -> !Screens.texts(root).contains("民法总则"));
        assertTrue(Screens.texts(days.findViewHolderForAdapterPosition(5).itemView).contains("暂无上传计划"));
    }

    /** Lets the clock run (so new rows are laid out) until the condition holds. */
    private static void shown(View root, BooleanSupplier condition) {
        // Ten seconds of wall time bound the wait. Each round advances the paused main looper by
        // 50 ms of fake time and sleeps 10 ms of real time, so that work on other threads, such as
        // the HTTP reply, can arrive.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // The message carries the screen's texts, showing what was on screen when the wait ran
        // out.
        assertTrue("timed out on " + Screens.texts(root), condition.getAsBoolean());
    }
}
