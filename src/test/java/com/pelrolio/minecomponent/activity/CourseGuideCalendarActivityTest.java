/*
 * Drives the guide calendar screen against a local backend. Each test seeds plan and card rows
 * into the backend's tables and opens the screen through the router as the app would. It then
 * waits on the rendered list, the calendar widget, the view model or the backend rows. Every
 * screen built goes through start(), which records its controller so the @After hook can pause,
 * stop and destroy it. The backend lives for the whole class, so each test keys its rows by its
 * own plan and online ids.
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
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.Screens;
import com.pelrolio.judicial.activity.StudyCampHistoryClassActivity;
import com.pelrolio.library.widgets.CustomCalendar;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.viewmodel.CourseGuideViewModel;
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
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The guide calendar (route mine/CourseGuideCalendarActivity): a day's cards of the user's guide
 * plan, its check-in, and the calendar of a past class (by classId).
 */
@RunWith(RobolectricTestRunner.class)
public class CourseGuideCalendarActivityTest {

    /**
     * Formats days as the yyyy-MM-dd strings used for planDay and studyDay, with a fixed locale so
     * the digits do not follow the device's locale.
     */
    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    /**
     * JUnit builds a new instance for each test, so this list only holds the screens of the test
     * that is running.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        // The address Backend.start() returns is published under judicial.base.url before any test
        // opens a screen.
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        // The property is dropped before the backend stops, so it does not outlive the server it
        // points to.
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Before
    public void signIn() {
        // Every seeded plan, card and check-in row carries user id 10001, so the screens find them
        // only while this user is signed in.
        AppApplication.getInstance().setUserId("10001");
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : controllers) {
            // setup() leaves each screen resumed, so teardown walks it back through pause, stop
            // and destroy in that order.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void todayShowsThePlansCardsAndHowManyAreFinished() {
        String today = DAY.format(new Date());
        // Plan G1 belongs to class C1, the class open() passes, and carries online id O1, which
        // open("O1") hands the screen.
        plan("G1", "O1");
        // One card in state 2 and one in state 0 give the 1/2 count expected below: one of the two
        // counts as finished.
        Backend.table("selfPlanCards").add(card("G1", "k1", "意思表示", "2", today));
        Backend.table("selfPlanCards").add(card("G1", "k2", "代理", "0", today));

        Activity calendar = open("O1");
        RecyclerView days = calendar.findViewById(R.id.recyclerView);
        // The header, then the day, its plan and the plan's two cards, expanded.
        waitFor(() -> days.getAdapter().getItemCount() == 5);
        // Position 4 is the second card; scrolling to it lays the row out before its text is
        // looked for.
        days.scrollToPosition(4);
        waitFor(days, () -> texts(days).contains("代理"));
        // Position 2 is the plan row, which carries the plan name and the finished/total count.
        days.scrollToPosition(2);
        waitFor(days, () -> texts(days).containsAll(Arrays.asList("带学营计划", "1/2")));
    }

    @Test
    public void anUnstartedCardIsStartedInItsPlanAndOpens() {
        String today = DAY.format(new Date());
        plan("G5", "O5");
        // The test keeps the very object it adds, so the wait on cardState below only passes if
        // the backend changes that stored object in place.
        JsonObject card = card("G5", "k2", "代理", "0", today);
        Backend.table("selfPlanCards").add(card);

        Activity calendar = open("O5");
        RecyclerView days = calendar.findViewById(R.id.recyclerView);
        // Four rows: header, day, plan and the one card, so the card is at position 3.
        waitFor(days, () -> days.getAdapter().getItemCount() == 4);
        days.scrollToPosition(3);
        waitFor(days, () -> days.findViewHolderForAdapterPosition(3) != null);
        days.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ll_child_item).performClick();
        // The card's state must move from 0 to 1 before the card screen is checked.
        waitFor(() -> "1".equals(card.get("cardState").getAsString()));
        waitFor(() -> shadowOf(calendar).peekNextStartedActivity() != null);
        Intent next = shadowOf(calendar).getNextStartedActivity();
        // The extras carry the bare card id k2 and the plan id G5, not the row id G5-k2.
        assertEquals("k2", next.getStringExtra("card_id"));
        assertEquals("G5", next.getStringExtra("plan_id"));
    }

    @Test
    public void checkingInAFinishedDayStoresItAndTheDayShowsCheckedIn() {
        String today = DAY.format(new Date());
        plan("G3", "O3");
        Backend.table("selfPlanCards").add(card("G3", "k1", "意思表示", "2", today));

        Activity calendar = open("O3");
        RecyclerView days = calendar.findViewById(R.id.recyclerView);
        // With one card the plan row, which holds the streak label, is at position 2.
        waitFor(days, () -> days.getAdapter().getItemCount() == 4);
        days.scrollToPosition(2);
        waitFor(days, () -> days.findViewHolderForAdapterPosition(2) != null);
        TextView streak = days.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_streak);
        // Before the check-in the label offers the check-in for day 1.
        assertEquals("day1 打卡", streak.getText().toString());
        streak.performClick();
        // The reloaded list keeps its scroll anchor above the day's plan: bring the plan in again.
        waitFor(days, () -> {
            days.scrollToPosition(2);
            return texts(days).contains("已打卡");
        });
        assertEquals("打卡成功", ShadowToast.getTextOfLatestToast());
        // OR-ing over every row passes if any check-in matches plan, day and user, so other rows
        // in the table cannot fail the test.
        boolean stored = false;
        for (JsonElement checkIn : Backend.table("studyCheckIns")) {
            JsonObject one = checkIn.getAsJsonObject();
            stored |= "G3".equals(one.get("planUserId").getAsString()) && today.equals(one.get("studyDay").getAsString())
                    && "10001".equals(one.get("userId").getAsString());
        }
        assertTrue(stored);
    }

    @Test
    public void aPastClassesCalendarMarksItsDaysAndATappedDayShowsItsCards() {
        Calendar lastMonth = Calendar.getInstance();
        // Setting the 10th before stepping back a month keeps the date on the 10th: stepping back
        // from the 31st first would clamp to the earlier month's last day. The 10th is the day
        // tapDay taps below.
        lastMonth.set(Calendar.DAY_OF_MONTH, 10);
        lastMonth.add(Calendar.MONTH, -1);
        String day = DAY.format(lastMonth.getTime());
        // The seed's plan of the past class h1 of camp c1.
        Backend.table("selfPlanCards").add(card("H1", "k7", "共同犯罪", "2", day));

        // The history screen opens for class c1, whose calendar button leads to the guide
        // calendar.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyCampHistoryClassActivity.class)
                .putExtra("class_id", "c1").putExtra("class_name", "法考带学营");
        Activity history = start(StudyCampHistoryClassActivity.class, intent);
        history.findViewById(R.id.tv_calendar).performClick();
        Intent started = shadowOf(history).getNextStartedActivity();
        // The intent the calendar button fired must target the guide calendar; it is then built
        // into a real screen.
        assertEquals(CourseGuideCalendarActivity.class.getName(), started.getComponent().getClassName());
        CourseGuideCalendarActivity calendar = start(CourseGuideCalendarActivity.class, started);
        CourseGuideViewModel model = ViewModelProviders.of(calendar).get(CourseGuideViewModel.class);
        // Both the guide list and the study info must have arrived before the month is paged back,
        // so the marks checked below come from loaded data.
        waitFor(() -> model.getGuideList().getValue() != null && model.getStudyInfo().getValue() != null);
        RecyclerView days = calendar.findViewById(R.id.recyclerView);
        CustomCalendar month = calendar.findViewById(R.id.my_calendar);
        calendar.findViewById(R.id.ib_last).performClick();
        // Comparing from the Integer side lets a null mark, for a day not marked yet, read as
        // false instead of throwing.
        waitFor(() -> Integer.valueOf(R.drawable.calendar_marker_green).equals(month.getMark(day)));
        Screens.tapDay(month, 10);
        // Header, day, plan and the one card k7 give four rows.
        waitFor(days, () -> days.getAdapter().getItemCount() == 4);
        days.scrollToPosition(3);
        // 1/1 because the only card, in state 2, counts as finished.
        waitFor(days, () -> texts(days).containsAll(Arrays.asList("刑法基础带学计划", "1/1", "共同犯罪")));
    }

    @Test
    public void aMonthOfSixWeeksAfterOneOfFiveIsMeasuredAgainAndShowsItsLastWeek() {
        // No plan is seeded for O7; only the calendar widget's height is measured.
        Activity calendar = open("O7");
        CustomCalendar month = calendar.findViewById(R.id.my_calendar);
        // Row height is 44dp in pixels: 44 at density 1, 88 at density 2.
        float row = 44 * calendar.getResources().getDisplayMetrics().density;
        waitFor(() -> month.getHeight() > 0);
        // Back to a month of fewer than six weeks, then on back to one of six: the week days' row
        // and each week get a row.
        while (weeks(month) == 6) {
            calendar.findViewById(R.id.ib_last).performClick();
        }
        // The height is read only after the layout requested by the month change has run.
        waitFor(() -> !month.isLayoutRequested());
        // For example, a five-week month at density 1 must be 44 * 6 = 264 px.
        assertEquals((int) (row * (weeks(month) + 1)), month.getHeight());
        // The do-while steps back at least once before counting weeks and stops at the first
        // six-week month.
        do {
            calendar.findViewById(R.id.ib_last).performClick();
        } while (weeks(month) < 6);
        waitFor(() -> !month.isLayoutRequested());
        // Seven rows, the week days' row plus six weeks: a height kept from the shorter month
        // would fail here.
        assertEquals((int) (row * 7), month.getHeight());
    }

    private Activity open(String onlineId) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("class_id", "C1");
        bundle.putString("onlineId", onlineId);
        // openUri must report the route as handled; the intent it fires is then taken from the
        // application's queue of started activities.
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://mine/CourseGuideCalendarActivity", bundle));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CourseGuideCalendarActivity.class.getName(), started.getComponent().getClassName());
        return start(CourseGuideCalendarActivity.class, started);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() runs create, start and resume, so the screen is showing before the test touches
        // it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** The weeks (Sunday first) that the month the calendar shows spans. */
    private static int weeks(CustomCalendar month) {
        Calendar first = Calendar.getInstance();
        // Calendar months count from zero, hence the minus one; day 1 gives the weekday the month
        // starts on.
        first.set(month.getCalendarYear(), month.getCalendarMonth() - 1, 1);
        // The days before the 1st (weekday minus Sunday) plus the month's days, rounded up to
        // whole weeks: a 31-day month starting on Saturday gives (6 + 31 + 6) / 7 = 6, and a
        // 28-day month starting on Sunday gives (0 + 28 + 6) / 7 = 4.
        return (first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + first.getActualMaximum(Calendar.DAY_OF_MONTH) + 6) / 7;
    }

    /**
     * Adds a plan of user 10001 in class C1, the class open() passes; its onlineId is the value
     * open() hands the screen.
     */
    private static void plan(String id, String onlineId) {
        JsonObject plan = new JsonObject();
        plan.addProperty("id", id);
        plan.addProperty("userId", "10001");
        plan.addProperty("classId", "C1");
        plan.addProperty("planName", "带学营计划");
        plan.addProperty("onlineId", onlineId);
        Backend.table("selfPlans").add(plan);
    }

    /**
     * Builds a card row tied to its plan through planUserId, with an id joining plan and card ids,
     * e.g. G1-k1. The caller gives the name, state and day; the law name, card type and qCount 0
     * are the same for every card.
     */
    private static JsonObject card(String planId, String cardId, String name, String state, String day) {
        JsonObject card = new JsonObject();
        card.addProperty("id", planId + "-" + cardId);
        card.addProperty("userId", "10001");
        card.addProperty("planUserId", planId);
        card.addProperty("cardId", cardId);
        card.addProperty("lawName", "民法");
        card.addProperty("pointName", name);
        card.addProperty("cardType", "zy");
        card.addProperty("qCount", 0);
        card.addProperty("cardState", state);
        card.addProperty("planDay", day);
        return card;
    }
}
