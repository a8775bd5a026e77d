/*
 * Drives the screen that creates a self-study plan from choices already placed in
 * CoursePlanActivity's companion map, without opening the earlier picker screens. Each test fills
 * that shared static map, builds CoursePlanCreateActivity, and reads its preview or its toast. The
 * first test then follows the intents it starts: the cards Backend stores for the new plan, the
 * continue screen opened with the same intent, and the question screen that a card opens. Backend
 * runs once for the class, and its URL is published as a system property before any screen is
 * built.
 */
package com.pelrolio.minecomponent.activity;

import static com.pelrolio.judicial.Screens.texts;
import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelrolio.app.AppApplication;
import com.pelrolio.minecomponent.R;
import com.pelrolio.stubs.backend.Backend;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Creating a self-study plan from the choices the plan screens put in CoursePlanActivity's map:
 * the preview and the stored plan the continue screen then shows, where a test card opens its
 * questions.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePlanCreateActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Backend.start() returns the base URL, which the app reads from this property, so it must
        // be set before the first activity is built.
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before Backend stops, so no later class in the same JVM reads a URL to a stopped
        // server.
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Before
    public void signIn() {
        AppApplication.getInstance().setUserId("10001");
        // The map, CLASS_ID and guideClass are static companion state that outlives each activity,
        // so every test starts from these values rather than from whatever the previous test left.
        CoursePlanActivity.Companion.getCoursePlanMap().clear();
        CoursePlanActivity.Companion.setCLASS_ID("C1");
        CoursePlanActivity.Companion.setGuideClass(false);
    }

    @Test
    public void previewThenCreateStoresThePlanAndTheContinueScreenShowsTodaysCards() {
        // Formatted as yyyy-MM-dd, the same text the test compares against each stored card's
        // planDay below.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        CoursePlanActivity.Companion.getCoursePlanMap().put("classId", "C1");
        CoursePlanActivity.Companion.getCoursePlanMap().put("lawIds", "MF");
        CoursePlanActivity.Companion.getCoursePlanMap().put("planYear", "2025");
        CoursePlanActivity.Companion.getCoursePlanMap().put("beginDay", today);
        CoursePlanActivity.Companion.getCoursePlanMap().put("mr", "t1");
        // setup() runs create, start and resume, so the preview request is already under way when
        // waitFor starts polling.
        Activity create = Robolectric.buildActivity(CoursePlanCreateActivity.class).setup().get();
        // The civil law's 4 cards at 2 a day.
        waitFor(() -> text(create, R.id.tv_plan_item).equals("4"));
        // 4 cards at 2 a day give 2 plan days.
        assertEquals("2", text(create, R.id.tv_plan_day));
        assertEquals("2025年自学计划", text(create, R.id.tv_plan_name));

        create.findViewById(R.id.tv_create).performClick();
        // peekNextStartedActivity leaves the intent in place for waitFor to poll;
        // getNextStartedActivity then takes it.
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
        Intent next = shadowOf(create).getNextStartedActivity();
        assertEquals(CoursePlanContinueActivity.class.getName(), next.getComponent().getClassName());
        // The plan id passed in the "id" extra is the value the stored cards carry as planUserId,
        // so only this plan's cards are counted.
        String planId = next.getStringExtra("id");
        List<String> days = new ArrayList<>();
        for (JsonElement card : Backend.table("selfPlanCards")) {
            JsonObject c = card.getAsJsonObject();
            if (planId.equals(c.get("planUserId").getAsString())) {
                days.add(c.get("planDay").getAsString());
            }
        }
        assertEquals(4, days.size());
        // Of the 4 days collected, 2 must equal today: the first day's share at 2 cards a day.
        assertEquals(2, days.stream().filter(today::equals).count());

        ActivityController<CoursePlanContinueActivity> planScreen = Robolectric.buildActivity(CoursePlanContinueActivity.class, next).setup();
        Activity plan = planScreen.get();
        waitFor(() -> texts(plan.getWindow().getDecorView()).containsAll(Arrays.asList("意思表示", "代理")));
        assertTrue(!texts(plan.getWindow().getDecorView()).contains("物权变动"));

        // Today's test card opens its questions.
        RecyclerView cards = plan.findViewById(R.id.recyclerView);
        // Every row whose texts include 代理 is clicked, so the card is found wherever it sits in
        // the list.
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (texts(cards.getChildAt(i)).contains("代理")) {
                cards.getChildAt(i).performClick();
            }
        }
        waitFor(() -> shadowOf(plan).peekNextStartedActivity() != null);
        ActivityController<MineObjectQuestion2023Activity> test =
                Robolectric.buildActivity(MineObjectQuestion2023Activity.class, shadowOf(plan).getNextStartedActivity()).setup();
        ViewPager questions = test.get().findViewById(R.id.viewPager);
        // The pager's adapter appears only once the questions load; a count of 2 means the card's
        // two questions arrived.
        waitFor(() -> questions.getAdapter() != null && questions.getAdapter().getCount() == 2);
        // Both controllers are destroyed so their pending loads end with this test.
        test.pause().stop().destroy();
        planScreen.pause().stop().destroy();
    }

    @Test
    public void withoutADailyTimeThePlanIsRefused() {
        CoursePlanActivity.Companion.getCoursePlanMap().put("classId", "C1");
        // No "mr" key is put in the map, which is the case the screen answers with this toast.
        Activity create = Robolectric.buildActivity(CoursePlanCreateActivity.class).setup().get();
        waitFor(() -> "请选择每日学习时间".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
