/*
 * Tests the today tab of CoursePlanContinueActivity against one Backend shared by the whole class.
 * Each test adds its own plan (T1 to T5) and its cards to the Backend's tables, opens the plan
 * screen, and acts on the time bar or the card rows. It then checks the screen and the very
 * JsonObjects it added, which the Backend changes in place. The last test goes on from a card into
 * the media screen and then a law page, checking the posted study record and the card's
 * in-progress state.
 */
package com.pelrolio.minecomponent.fragment;

import static com.pelrolio.judicial.Screens.texts;
import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelrolio.app.AppApplication;
import com.pelrolio.mediacomponent.activity.MediaCardFreeModeActivity;
import com.pelrolio.mediacomponent.custom.HdPlayerView;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.activity.CourseDetailSelfLawActivity;
import com.pelrolio.minecomponent.activity.CoursePlanContinueActivity;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Today's tab of a self-study plan (CoursePlanContinueActivity): a longer daily time takes
 * tomorrow's card today; resting (休息) moves today's cards on; with nothing left today,
 * continuing takes the next day's cards; the time bar sits above the card rows; a study card
 * plays its video, and its law page then shows it in progress.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CoursePlanTodayFragmentTest {

    /**
     * Started once for the class. This is why each test uses its own plan id: cards from other
     * tests stay in the same table.
     */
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
    public void aLongerDailyTimeSpreadsTheRestOfThePlanAgainFromToday() {
        AppApplication.getInstance().setUserId("10001");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String today = format.format(new Date());
        // One day is 86,400,000 ms. The 24L keeps the product in long arithmetic.
        String tomorrow = format.format(new Date(System.currentTimeMillis() + 24L * 60 * 60 * 1000));
        JsonObject plan = plan("T1", "t1");
        Backend.table("selfPlanCards").add(card("T1", "k1", "意思表示", today));
        Backend.table("selfPlanCards").add(card("T1", "k2", "代理", today));
        Backend.table("selfPlanCards").add(card("T1", "k3", "物权变动", tomorrow));

        Activity continued = today("T1").get();
        RecyclerView times = continued.findViewById(R.id.recycler_time);
        // The bar first shows the plan's current time, the label for t1. Tapping it lists the
        // other times.
        waitFor(times, () -> texts(times).contains("1~2小时"));
        times.getChildAt(0).performClick();
        waitFor(times, () -> texts(times).contains("3小时以上"));
        for (int i = 0; i < times.getChildCount(); i++) {
            if (texts(times.getChildAt(i)).contains("3小时以上")) {
                times.getChildAt(i).performClick();
                break;
            }
        }
        View cards = continued.findViewById(R.id.recyclerView);
        waitFor(cards, () -> texts(cards).contains("物权变动"));
        // The assertion reads the object the test added to selfPlans, so it depends on the Backend
        // updating that row in place.
        assertEquals("t3", plan.get("timeId").getAsString());
        // Only T1's cards are checked, because the table also holds other tests' cards. Tomorrow's
        // card must now be planned for today.
        for (JsonElement card : Backend.table("selfPlanCards")) {
            if ("T1".equals(card.getAsJsonObject().get("planUserId").getAsString())) {
                assertEquals(today, card.getAsJsonObject().get("planDay").getAsString());
            }
        }
    }

    @Test
    public void withNothingLeftTodayContinuingTakesTheNextDaysCards() {
        AppApplication.getInstance().setUserId("10001");
        // Three days ahead: 3 × 86,400,000 = 259,200,000 ms. The plan has no card today.
        String later = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + 3 * 24L * 60 * 60 * 1000));
        plan("T2", "t1");
        Backend.table("selfPlanCards").add(card("T2", "k4", "犯罪构成", later));

        Activity continued = today("T2").get();
        View cards = continued.findViewById(R.id.recyclerView);
        // With nothing planned today, the card list shows the continue button.
        waitFor(() -> cards.findViewById(R.id.tv_continue) != null && cards.findViewById(R.id.tv_continue).isShown());
        cards.findViewById(R.id.tv_continue).performClick();
        waitFor(cards, () -> texts(cards).contains("犯罪构成"));
    }

    @Test
    public void theTimeBarSitsAboveTheCardRows() {
        AppApplication.getInstance().setUserId("10001");
        plan("T3", "t1");
        Backend.table("selfPlanCards").add(card("T3", "k1", "意思表示", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date())));

        ActivityController<CoursePlanContinueActivity> screen = today("T3");
        // The finally block destroys the screen even when the assertion fails.
        try {
            View times = screen.get().findViewById(R.id.recycler_time);
            View cards = screen.get().findViewById(R.id.recyclerView);
            waitFor(cards, () -> texts(cards).contains("意思表示") && texts(times).contains("1~2小时"));
            Rect bar = new Rect();
            Rect rows = new Rect();
            times.getGlobalVisibleRect(bar);
            cards.getGlobalVisibleRect(rows);
            // The bar's and the card list's on-screen rectangles must not overlap. The message
            // prints both if they do.
            assertFalse(bar + " over " + rows, Rect.intersects(bar, rows));
        } finally {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void restingTodayMovesTodaysCardsOn() {
        AppApplication.getInstance().setUserId("10001");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        plan("T4", "z2");
        JsonObject card = card("T4", "k1", "意思表示", format.format(new Date()));
        Backend.table("selfPlanCards").add(card);

        ActivityController<CoursePlanContinueActivity> screen = today("T4");
        try {
            RecyclerView times = screen.get().findViewById(R.id.recycler_time);
            View cards = screen.get().findViewById(R.id.recyclerView);
            waitFor(cards, () -> texts(cards).contains("意思表示") && texts(times).contains("2~4小时"));
            // The bar shows 2~4小时 for plan time z2. Tapping it lists the choices, among them 休息.
            times.getChildAt(0).performClick();
            waitFor(times, () -> texts(times).contains("休息"));
            for (int i = 0; i < times.getChildCount(); i++) {
                if (texts(times.getChildAt(i)).contains("休息")) {
                    times.getChildAt(i).performClick();
                    break;
                }
            }
            // Once the only card has moved away, today is empty, so the continue button shows.
            waitFor(cards, () -> cards.findViewById(R.id.tv_continue) != null && cards.findViewById(R.id.tv_continue).isShown());
            assertFalse(texts(cards).contains("意思表示"));
            // Reads the card object the test added: its planDay must now be tomorrow's date.
            assertEquals(format.format(new Date(System.currentTimeMillis() + 24L * 60 * 60 * 1000)), card.get("planDay").getAsString());
        } finally {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void aStudyCardOfTodayPlaysItsVideoAndItsLawPageThenShowsItInProgress() {
        AppApplication.getInstance().setUserId("10001");
        // Registers the video address with the shadow media player: 600,000 ms (ten minutes) long,
        // with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Backend.baseUrl() + "files/criminal-01.mp4"),
                new ShadowMediaPlayer.MediaInfo(600000, 0));
        plan("T5", "t1");
        Backend.table("selfPlanCards").add(card("T5", "k4", "犯罪构成", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date())));

        ActivityController<CoursePlanContinueActivity> today = today("T5");
        RecyclerView cards = today.get().findViewById(R.id.recyclerView);
        waitFor(cards, () -> texts(cards).contains("犯罪构成"));
        // There is no break, so every row showing the card's name is clicked.
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (texts(cards.getChildAt(i)).contains("犯罪构成")) {
                cards.getChildAt(i).performClick();
            }
        }
        // The card's free mode, opened with the plan's id: its video plays and, on leaving, the
        // time watched is posted.
        waitFor(() -> shadowOf(today.get()).peekNextStartedActivity() != null);
        ActivityController<MediaCardFreeModeActivity> study =
                Robolectric.buildActivity(MediaCardFreeModeActivity.class, shadowOf(today.get()).getNextStartedActivity()).setup();
        View root = study.get().getWindow().getDecorView();
        waitFor(root, () -> texts(root).contains("视频"));
        HdPlayerView player = study.get().findViewById(com.pelrolio.mediacomponent.R.id.player_view);
        waitFor(player::isPlaying);
        // Leaving the media screen posts the time watched. The poll checks that the posted record
        // carries plan id T5.
        study.get().onBackPressed();
        waitFor(() -> Backend.table("studyRecords").toString().contains("\"planId\":\"T5\""));
        study.pause().stop().destroy();
        today.pause().stop().destroy();

        // The law page for the card's law, XF, in stage S1 of class C1.
        Intent law = new Intent(RuntimeEnvironment.getApplication(), CourseDetailSelfLawActivity.class)
                .putExtra("class_id", "C1").putExtra("lawId", "XF").putExtra("stage_id", "S1").putExtra("title", "刑法");
        ActivityController<CourseDetailSelfLawActivity> lawScreen = Robolectric.buildActivity(CourseDetailSelfLawActivity.class, law).setup();
        View page = lawScreen.get().getWindow().getDecorView();
        // The card now appears with 继续学习, which shows it is in progress.
        waitFor(page, () -> texts(page).containsAll(Arrays.asList("犯罪构成", "继续学习")));
        lawScreen.pause().stop().destroy();
    }

    /** The seed user's plan of class C1 at the daily time, stored. */
    private static JsonObject plan(String id, String timeId) {
        // Returned so tests can read the changes the Backend makes to this row.
        JsonObject plan = new JsonObject();
        plan.addProperty("id", id);
        plan.addProperty("userId", "10001");
        plan.addProperty("classId", "C1");
        plan.addProperty("planName", "自学计划");
        plan.addProperty("timeId", timeId);
        Backend.table("selfPlans").add(plan);
        return plan;
    }

    /** Today's plan screen of the plan. */
    private static ActivityController<CoursePlanContinueActivity> today(String planId) {
        // Opens on the today tab, as these tests rely on. setup() runs the full start-up
        // lifecycle.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CoursePlanContinueActivity.class)
                .putExtra("class_id", "C1").putExtra("id", planId);
        return Robolectric.buildActivity(CoursePlanContinueActivity.class, open).setup();
    }

    private static JsonObject card(String planId, String cardId, String name, String day) {
        JsonObject card = new JsonObject();
        // The id joins plan and card, so the same cardId can appear in several plans without
        // clashing.
        card.addProperty("id", planId + "-" + cardId);
        card.addProperty("userId", "10001");
        card.addProperty("planUserId", planId);
        card.addProperty("cardId", cardId);
        card.addProperty("lawName", "民法");
        card.addProperty("pointName", name);
        card.addProperty("cardType", "zy");
        card.addProperty("qCount", 0);
        card.addProperty("cardState", "0");
        // The yyyy-MM-dd day the card is planned for. The today tab shows a card only when this is
        // today's date.
        card.addProperty("planDay", day);
        return card;
    }
}
