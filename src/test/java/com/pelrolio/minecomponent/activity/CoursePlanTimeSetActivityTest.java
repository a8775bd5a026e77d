package com.pelrolio.minecomponent.activity;

import static com.pelrolio.judicial.Screens.tapMenu;
import static com.pelrolio.judicial.Screens.texts;
import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.google.gson.JsonObject;
import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.activity.ZxxProductListActivity;
import com.pelrolio.judicial.activity.ZxxProductListActivityTest;
import com.pelrolio.mediacomponent.activity.MediaCardFreeModeActivity;
import com.pelrolio.mediacomponent.custom.HdPlayerView;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.viewmodel.CoursePlanViewModel;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * The custom daily times of a whole-year plan (CoursePlanTimeSetActivity, opened from the daily
 * time list): the Spring Festival row shows only when the plan's days hold the festival; the plan
 * they make opens today's cards under the day's time, and once its card is answered the card
 * shows finished and the class's study menu opens its report, which counts a study card
 * watched to its end as finished. A listed class in stages (k301)
 * reaches them too, and a test card handed in there counts alike on its class page, its plan and
 * its report, whose day and week end with today.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePlanTimeSetActivityTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Before
    public void wholeYearPlan() {
        AppApplication.getInstance().setUserId("10001");
        Map<String, Object> plan = CoursePlanActivity.Companion.getCoursePlanMap();
        plan.clear();
        plan.put("classId", "C1");
        plan.put("planYear", "2027-09-20");
        CoursePlanActivity.Companion.setCLASS_ID("C1");
        CoursePlanActivity.Companion.setSelectAllStageAndLaw(true);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        opened.clear();
        CoursePlanActivity.Companion.setSelectAllStageAndLaw(false);
        CoursePlanActivity.Companion.getCoursePlanMap().clear();
    }

    @Test
    public void aPlanOverTheSpringFestivalAsksForItsTime() {
        CoursePlanActivity.Companion.getCoursePlanMap().put("beginDay", "2026-12-20");
        Activity times = build(new Intent(), CoursePlanTimeSelectActivity.class);
        tapCustomTimes(times);
        Intent next = shadowOf(times).getNextStartedActivity();
        assertEquals(CoursePlanTimeSetActivity.class.getName(), next.getComponent().getClassName());

        Activity set = build(next, CoursePlanTimeSetActivity.class);
        waitFor(() -> "1".equals(hasSpring(set)));
        assertEquals(View.VISIBLE, set.findViewById(R.id.ll_festival).getVisibility());
    }

    @Test
    public void aPlanStartingAfterTheFestivalLeavesItsRowOut() {
        CoursePlanActivity.Companion.getCoursePlanMap().put("beginDay", "2027-03-01");
        Activity set = build(new Intent(), CoursePlanTimeSetActivity.class);
        waitFor(() -> set.findViewById(R.id.ll_festival).getVisibility() == View.GONE);
        assertEquals("0", hasSpring(set));
    }

    @Test
    public void theTimePickerNamesItsCancelAndConfirm() {
        CoursePlanActivity.Companion.getCoursePlanMap().put("beginDay", "2027-03-01");
        FragmentActivity set = (FragmentActivity) build(new Intent(), CoursePlanTimeSetActivity.class);
        set.findViewById(R.id.tv_add_flag).performClick();
        waitFor(() -> set.getSupportFragmentManager().findFragmentByTag("Dialog") != null);
        View picker = set.getSupportFragmentManager().findFragmentByTag("Dialog").requireView();
        assertEquals("取消", ((TextView) picker.findViewById(R.id.dialog_cancel)).getText().toString());
        assertEquals("确定", ((TextView) picker.findViewById(R.id.dialog_confirm)).getText().toString());
    }

    @Test
    public void theWeekdayWheelShowsEachTime() {
        CoursePlanActivity.Companion.getCoursePlanMap().put("beginDay", "2027-03-01");
        FragmentActivity set = (FragmentActivity) build(new Intent(), CoursePlanTimeSetActivity.class);
        set.findViewById(R.id.ll_weekday).performClick();
        waitFor(() -> set.getSupportFragmentManager().findFragmentByTag("Dialog") != null);
        WheelView wheel = set.getSupportFragmentManager().findFragmentByTag("Dialog").requireView().findViewById(R.id.wheelView);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < wheel.getData().size(); i++) {
            shown.add(wheel.formatItem(i));
        }
        assertEquals(Arrays.asList("1~2小时", "2~3小时", "3小时以上"), shown);
    }

    @Test
    public void theWeekdayRowPicksFromTheWeekdayTimesAndThePlanRestsOnWeekends() {
        CoursePlanActivity.Companion.getCoursePlanMap().put("beginDay", "2027-03-05");
        FragmentActivity set = (FragmentActivity) build(new Intent(), CoursePlanTimeSetActivity.class);
        for (int row : new int[]{R.id.ll_weekday, R.id.ll_weekend, R.id.ll_other_festival}) {
            pick(set, row);
        }
        assertEquals("1~2小时", ((TextView) set.findViewById(R.id.tv_weekday)).getText().toString());
        assertEquals("g1", CoursePlanActivity.Companion.getCoursePlanMap().get("gzr"));

        // The user finished a card of the class, so the range screen comes first.
        Activity create = createScreen(set);
        // 6 cards, 2 a weekday from Friday, none on the weekend (休息): Friday to Tuesday.
        waitFor(() -> "5".equals(((TextView) create.findViewById(R.id.tv_plan_day)).getText().toString()));
        assertEquals("2027-03-05 - 2027-03-09", ((TextView) create.findViewById(R.id.tv_plan_time)).getText().toString());
    }

    @Test
    public void todaysPlanOfCustomTimesShowsItsCardsUnderTheDaysTime() {
        Activity plan = customPlan();
        View cards = plan.findViewById(R.id.recyclerView);
        View times = plan.findViewById(R.id.recycler_time);
        // This month's row, 1~2小时, is today's time: 2 cards.
        waitFor(cards, () -> texts(cards).containsAll(Arrays.asList("意思表示", "代理")) && texts(times).contains("1~2小时"));
    }

    @Test
    public void onceACardOfTheNewPlanIsAnsweredTheMenusReportOpensTheNewPlan() {
        Activity plan = customPlan();
        answerTest(plan, "代理", 1, 0);

        // The class's study menu opens the new plan's report (not the older P1's), with its 6 cards and the answered 真题 card;
        // its third tab, the whole plan, is named as the seed's plans name theirs.
        Activity report = build(tapMenu(CoursePlanContinueActivity.class, plan.getIntent(), "学习报告"), MineZxxReportActivity.class);
        TextView name = report.findViewById(R.id.tv_plan_name);
        waitFor(() -> name.getText().toString().equals((Calendar.getInstance().get(Calendar.YEAR) + 1) + "年自学计划"));
        assertEquals("全程", ((TextView) report.findViewById(R.id.tv_tab_3)).getText().toString());
        report.findViewById(R.id.tv_tab_3).performClick();
        TextView planned = report.findViewById(R.id.tv_plan_card_num);
        waitFor(() -> planned.getText().toString().equals("6"));
        RecyclerView rates = report.findViewById(R.id.recycler_view);
        waitFor(rates, () -> texts(rates).contains("真题"));
    }

    @Test
    public void aTestCardHandedInShowsFinishedOnTodaysPlan() {
        Activity plan = customPlan();
        ActivityController<?> screen = opened.get(opened.size() - 1);
        answerTest(plan, "代理", 1, 0);
        // Back on today's plan, which loads again.
        screen.pause().resume();
        RecyclerView cards = plan.findViewById(R.id.recyclerView);
        waitFor(cards, () -> {
            for (int i = 0; i < cards.getChildCount(); i++) {
                if (texts(cards.getChildAt(i)).contains("代理")) {
                    return texts(cards.getChildAt(i)).containsAll(Arrays.asList("刚刚完成", "进入复习"));
                }
            }
            return false;
        });
    }

    @Test
    public void aListedClassInStagesReachesTheCustomTimes() {
        Activity times = wholeYearTimes(claimedClass());
        tapCustomTimes(times);
        assertEquals(CoursePlanTimeSetActivity.class.getName(), shadowOf(times).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTestCardHandedInCountsOnTheClassPageAsOnItsPlanAndItsReportsDaysToToday() {
        Activity course = claimedClass();
        ActivityController<?> screen = opened.get(opened.size() - 1);
        // 1~2小时: today's cards are the tests 犯罪故意 and 正当防卫 of the class's 4.
        Activity times = wholeYearTimes(course);
        RecyclerView list = times.findViewById(R.id.recyclerView);
        waitFor(list, () -> texts(list).contains("1~2小时"));
        list.getChildAt(0).performClick();
        times.findViewById(R.id.tv_continue).performClick();
        waitFor(() -> shadowOf(times).peekNextStartedActivity() != null);
        Activity plan = made(build(shadowOf(times).getNextStartedActivity(), CoursePlanCreateActivity.class), "4");
        answerTest(plan, "犯罪故意", 0);

        // The menu's report: today's and the last 7 days' tabs count the 2 cards up to today, the whole plan all 4.
        Activity report = build(tapMenu(CoursePlanContinueActivity.class, plan.getIntent(), "学习报告"), MineZxxReportActivity.class);
        TextView planned = report.findViewById(R.id.tv_plan_card_num);
        waitFor(() -> planned.getText().toString().equals("2"));
        report.findViewById(R.id.tv_tab_3).performClick();
        waitFor(() -> planned.getText().toString().equals("4"));
        report.findViewById(R.id.tv_tab_2).performClick();
        waitFor(() -> planned.getText().toString().equals("2"));

        // Back on the class page, which loads again: one card of 4 finished, in the header as in the plan part.
        screen.pause().resume();
        View page = course.getWindow().getDecorView();
        waitFor(page, () -> texts(page).containsAll(Arrays.asList("剩余3项课程", "25%")));
        assertEquals("4项课程，剩余3项", ((TextView) course.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("已完成25%", ((TextView) course.findViewById(R.id.tv_already)).getText().toString());
    }

    @Test
    public void aStudyCardWatchedToItsEndCountsAsFinishedInItsReport() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Backend.baseUrl() + "files/civil-01.mp4"),
                new ShadowMediaPlayer.MediaInfo(600000, 0));
        Activity plan = customPlan();
        Activity study = build(tapCard(plan, "意思表示"), MediaCardFreeModeActivity.class);
        View tabs = study.getWindow().getDecorView();
        waitFor(tabs, () -> texts(tabs).contains("视频"));
        HdPlayerView player = study.findViewById(com.pelrolio.mediacomponent.R.id.player_view);
        waitFor(player::isPlaying);
        // The video plays to its end, which posts the time watched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(600));
        waitFor(() -> Backend.table("studyRecords").toString().contains("\"duration\":600"));

        // Today's report: 1 of today's 2 cards finished.
        Activity report = build(tapMenu(CoursePlanContinueActivity.class, plan.getIntent(), "学习报告"), MineZxxReportActivity.class);
        TextView done = report.findViewById(R.id.tv_complete_card_num);
        waitFor(() -> done.getText().toString().equals("1"));
        assertEquals("50%", ((TextView) report.findViewById(R.id.tv_rate)).getText().toString());
    }

    /** Opens today's test card of that name from the plan screen, picks each question's option in turn and hands them in. */
    private void answerTest(Activity plan, String card, int... options) {
        MineObjectQuestion2023Activity test = (MineObjectQuestion2023Activity) build(tapCard(plan, card), MineObjectQuestion2023Activity.class);
        ViewPager pager = test.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == options.length);
        for (int i = 0; i < options.length; i++) {
            int page = i;
            waitFor(() -> pager.getCurrentItem() == page);
            MineObjectQuestion2023ActivityTest.choose(test, options[i]);
            test.findViewById(R.id.question_submit).performClick();
        }
        MineObjectQuestion2023ActivityTest.confirm();
        waitFor(test::isFinishing);
    }

    /** Taps today's card of that name on the plan screen: the screen it opens. */
    private static Intent tapCard(Activity plan, String card) {
        RecyclerView cards = plan.findViewById(R.id.recyclerView);
        waitFor(cards, () -> texts(cards).contains(card));
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (texts(cards.getChildAt(i)).contains(card)) {
                cards.getChildAt(i).performClick();
            }
        }
        waitFor(() -> shadowOf(plan).peekNextStartedActivity() != null);
        return shadowOf(plan).getNextStartedActivity();
    }

    /** 自适应刑法体验课 (k301), a class in stages, claimed by the user and opened from its row of the self-study area. */
    private Activity claimedClass() {
        JsonObject claim = new JsonObject();
        claim.addProperty("userId", "10001");
        claim.addProperty("classId", "k301");
        Backend.table("freeReceives").add(claim);
        Intent area = new Intent(RuntimeEnvironment.getApplication(), ZxxProductListActivity.class).putExtra("code", ZxxProductListActivity.CODE_ZSY);
        Activity list = build(area, ZxxProductListActivity.class);
        ZxxProductListActivityTest.list(list, 4).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_root).performClick();
        return build(shadowOf(list).getNextStartedActivity(), CourseDetailSelfJavaActivity.class);
    }

    /**
     * From the class page: 制定学习计划 (重新制定 once another test gave the class a plan), every law
     * (全选) and 确定 once the class's answers are in, the year screen's later year and 继续, and
     * the start day's 继续: the daily time list.
     */
    private Activity wholeYearTimes(Activity course) {
        View page = course.getWindow().getDecorView();
        waitFor(page, () -> texts(page).contains("制定学习计划") || texts(page).contains("重新制定"));
        course.findViewById(texts(page).contains("重新制定") ? R.id.tv_plan_reset : R.id.tv_plan_set).performClick();
        Activity plan = build(shadowOf(course).getNextStartedActivity(), CoursePlanActivity.class);
        RecyclerView laws = plan.findViewById(R.id.recyclerView);
        waitFor(laws, () -> texts(laws).contains("强化阶段"));
        // The class allows whole-year planning (answered apart from the laws).
        waitFor(() -> "1".equals(ViewModelProviders.of((FragmentActivity) plan).get(CoursePlanViewModel.class).getHasPlan()));
        plan.findViewById(R.id.bottom_content).findViewById(R.id.ll_select_all).performClick();
        plan.findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> shadowOf(plan).peekNextStartedActivity() != null);
        Intent next = shadowOf(plan).getNextStartedActivity();
        assertEquals(CoursePlanYearActivity.class.getName(), next.getComponent().getClassName());
        Activity year = build(next, CoursePlanYearActivity.class);
        waitFor(() -> !((TextView) year.findViewById(R.id.tv_right)).getText().toString().isEmpty());
        year.findViewById(R.id.rl_right).performClick();
        year.findViewById(R.id.tv_continue).performClick();
        Activity start = build(shadowOf(year).getNextStartedActivity(), CoursePlanStartimeActivity.class);
        start.findViewById(R.id.tv_continue).performClick();
        return build(shadowOf(start).getNextStartedActivity(), CoursePlanTimeSelectActivity.class);
    }

    /**
     * The class's plan made by taps from today's start day with custom times, each row's first
     * time and this month's row at 1~2小时; answers the plan screen that creating it opens.
     */
    private Activity customPlan() {
        // a plan to next September holds the Spring Festival
        CoursePlanActivity.Companion.getCoursePlanMap().put("planYear", (Calendar.getInstance().get(Calendar.YEAR) + 1) + "-09-20");
        Activity start = build(new Intent(), CoursePlanStartimeActivity.class);
        start.findViewById(R.id.tv_continue).performClick();
        Activity times = build(shadowOf(start).getNextStartedActivity(), CoursePlanTimeSelectActivity.class);
        tapCustomTimes(times);
        FragmentActivity set = (FragmentActivity) build(shadowOf(times).getNextStartedActivity(), CoursePlanTimeSetActivity.class);
        waitFor(() -> set.findViewById(R.id.ll_festival).getVisibility() == View.VISIBLE);
        for (int row : new int[]{R.id.ll_weekday, R.id.ll_weekend, R.id.ll_festival, R.id.ll_other_festival, R.id.tv_add_flag}) {
            pick(set, row);
        }
        return made(createScreen(set), "6");
    }

    /** 创建计划 once the plan-creating screen shows its cards: answers the plan screen it opens. */
    private Activity made(Activity create, String cards) {
        waitFor(() -> cards.equals(((TextView) create.findViewById(R.id.tv_plan_item)).getText().toString()));
        create.findViewById(R.id.tv_create).performClick();
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
        return build(shadowOf(create).getNextStartedActivity(), CoursePlanContinueActivity.class);
    }

    /** 继续 on the time set, then the whole range (全部) and 继续: the plan-creating screen. */
    private Activity createScreen(Activity set) {
        set.findViewById(R.id.tv_continue).performClick();
        waitFor(() -> shadowOf(set).peekNextStartedActivity() != null);
        Activity range = build(shadowOf(set).getNextStartedActivity(), CoursePlanRangeActivity.class);
        range.findViewById(R.id.rl_left).performClick();
        range.findViewById(R.id.tv_continue).performClick();
        return build(shadowOf(range).getNextStartedActivity(), CoursePlanCreateActivity.class);
    }

    /** Taps the time list's last row, 自定义学习时长, below the small test screen's fold. */
    private static void tapCustomTimes(Activity times) {
        RecyclerView list = times.findViewById(R.id.recyclerView);
        waitFor(list, () -> list.getAdapter().getItemCount() > 0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(list, () -> texts(list).contains("自定义学习时长"));
        list.getChildAt(list.getChildCount() - 1).performClick();
    }

    /** Taps the row and confirms its picker's first time. */
    private static void pick(FragmentActivity set, int row) {
        set.findViewById(row).performClick();
        waitFor(() -> set.getSupportFragmentManager().findFragmentByTag("Dialog") != null);
        set.getSupportFragmentManager().findFragmentByTag("Dialog").requireView().findViewById(R.id.dialog_confirm).performClick();
        set.getSupportFragmentManager().executePendingTransactions();
    }

    private static String hasSpring(Activity activity) {
        return ViewModelProviders.of((FragmentActivity) activity).get(CoursePlanViewModel.class).getHasSpring().getValue();
    }

    private <T extends Activity> Activity build(Intent intent, Class<T> type) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }
}
