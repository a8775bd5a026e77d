/*
 * Tests the self-study plan report and the law report it opens, using one Backend started for the
 * whole class, with user 10001 signed in before each test. open() reaches the plan report the way
 * the C1 class's plan screen does, by tapping its 学习报告 menu entry. The tests check the figures the
 * report shows for each date tab, the intent that opens the law report, and the layout of tabs,
 * labels and figures. They also check the law report's levels and chapter expansion, and its
 * refusal of another user's plan.
 */
package com.pelrolio.minecomponent.activity;

import static com.pelrolio.judicial.Screens.tapMenu;
import static com.pelrolio.judicial.Screens.texts;
import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * The self-study plan report (route mine/ZxxReport) and the law report it opens, computed by the
 * backend stand-in from the plan's cards and the user's answered cards.
 */
@RunWith(RobolectricTestRunner.class)
public class MineZxxReportActivityTest {

    /**
     * Started once per class, so all tests here read the same Backend data.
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

    @Before
    public void signIn() {
        AppApplication.getInstance().setUserId("10001");
    }

    @Test
    public void planReportCountsTheWindowsCardsAndAnswersAndOpensTheLawReport() {
        Activity report = open(MineZxxReportActivity.class, "P1").get();
        // Today: nothing of the seed plan falls in it.
        waitFor(() -> text(report, R.id.tv_plan_name).equals("民法刑法自学计划"));
        // The report opens on its first tab, and the seed plan has no cards that day.
        assertEquals("0", text(report, R.id.tv_plan_card_num));

        report.findViewById(R.id.tv_tab_3).performClick();
        // Tab 3 covers the whole plan. 3 of its 4 cards are complete, giving the 75% rate on the
        // next lines.
        waitFor(() -> text(report, R.id.tv_plan_card_num).equals("4"));
        assertEquals("3", text(report, R.id.tv_complete_card_num));
        assertEquals("75%", text(report, R.id.tv_rate));
        assertEquals("33", text(report, R.id.tv_q_num_should));
        assertEquals("28", text(report, R.id.tv_q_num_already));
        // The other plan of the class completed all its cards.
        assertEquals("你已战胜0%的人", text(report, R.id.tv_win_rate));
        // Each of the three level counts is 1 for this plan.
        assertEquals(Arrays.asList("1个", "1个", "1个"), Arrays.asList(text(report, R.id.tv_you_num),
                text(report, R.id.tv_liang_num), text(report, R.id.tv_cha_num)));
        RecyclerView rates = report.findViewById(R.id.recycler_view);
        // The per-type rows fill after their own request, so the test waits for their names, rates
        // and win rate to appear.
        waitFor(() -> texts(rates).containsAll(Arrays.asList("测试题", "61%", "你已战胜100%的人", "真题", "60%")));

        report.findViewById(R.id.tv_chat).performClick();
        // The law report receives the plan id, type 2 and the title of the selected tab, here 全程
        // for the whole plan.
        Intent next = shadowOf(report).getNextStartedActivity();
        assertEquals(MineLearnReportSelfActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("P1", next.getStringExtra("plan_id"));
        assertEquals(2, next.getIntExtra("type", -1));
        assertEquals("全程", next.getStringExtra("title"));
    }

    @Test
    public void theDayAndWeekTabsAreNamedAndTheWeekTitlesTheLawReport() {
        // The controller is kept so the activity can be taken through pause, stop and destroy at
        // the end.
        ActivityController<MineZxxReportActivity> screen = open(MineZxxReportActivity.class, "P1");
        Activity report = screen.get();
        waitFor(() -> text(report, R.id.tv_plan_name).equals("民法刑法自学计划"));
        assertEquals("今日", text(report, R.id.tv_tab_1));
        report.findViewById(R.id.tv_tab_2).performClick();
        report.findViewById(R.id.tv_chat).performClick();
        // After tab 2 is selected, the law report is titled 近7日.
        assertEquals("近7日", shadowOf(report).getNextStartedActivity().getStringExtra("title"));
        screen.pause().stop().destroy();
    }

    @Test
    public void theTabsSitSideBySideEachFigureBesideItsLabelAndTheWinRateOnALightTint() {
        ActivityController<MineZxxReportActivity> screen = open(MineZxxReportActivity.class, "P1");
        Activity report = screen.get();
        report.findViewById(R.id.tv_tab_3).performClick();
        RecyclerView rates = report.findViewById(R.id.recycler_view);
        // Positions can only be compared after layout, so the test waits until the first rate row
        // has a width.
        waitFor(() -> rates.getChildCount() > 0 && rates.getChildAt(0).getWidth() > 0);
        View root = report.getWindow().getDecorView();
        beside(report.findViewById(R.id.tv_tab_1), report.findViewById(R.id.tv_tab_2));
        beside(report.findViewById(R.id.tv_tab_2), report.findViewById(R.id.tv_tab_3));
        String[] labels = {"计划名称", "统计日期", "计划卡片", "已完成卡片", "卡片完成率", "应做习题", "已完成习题"};
        int[] figures = {R.id.tv_plan_name, R.id.tv_plan_date, R.id.tv_plan_card_num, R.id.tv_complete_card_num,
                R.id.tv_rate, R.id.tv_q_num_should, R.id.tv_q_num_already};
        for (int i = 0; i < labels.length; i++) {
            // Each label is found by its text anywhere in the window. Its figure must sit to its
            // right in the same row. A missing label fails with the label as the message.
            View label = find(root, labels[i]);
            assertNotNull(labels[i], label);
            beside(label, report.findViewById(figures[i]));
        }
        TextView win = rates.getChildAt(0).findViewById(R.id.tv_win_rate);
        // A luminance above 0.8 means the win-rate background is a light colour.
        assertTrue(Color.luminance(((GradientDrawable) win.getBackground()).getColor().getDefaultColor()) > 0.8f);
        screen.pause().stop().destroy();
    }

    @Test
    public void lawReportShowsTheLawsPointsByLevelAndExpandsAChapter() {
        // Built directly, with the same extras the plan report sends for its whole-plan tab.
        Intent intent = new Intent(AppApplication.getInstance(), MineLearnReportSelfActivity.class);
        intent.putExtra("plan_id", "P1");
        intent.putExtra("type", 2);
        intent.putExtra("title", "全程");
        Activity laws = Robolectric.buildActivity(MineLearnReportSelfActivity.class, intent).setup().get();
        RecyclerView tabs = laws.findViewById(R.id.recyclerView);
        // The law count is compared with the surrounding spaces exactly as the view shows it.
        waitFor(() -> texts(tabs).contains("刑法") && text(laws, R.id.tv_num).equals(" 4 "));

        View page = laws.findViewById(R.id.viewpager);
        waitFor(page, () -> texts(page).contains("民法考点"));
        // The header: the law's 3 points, one at each of 优, 良 and 未学, and its right rate.
        assertTrue(texts(page).containsAll(Arrays.asList("3", "75%", "优", "良", "未学", "33%")));

        // Below the header, the chapters; the first one opens onto its section.
        RecyclerView points = page.findViewById(R.id.recyclerView);
        // Position 0 is the header. Scrolling to 2 brings the chapter rows into view, and the
        // section under the first chapter is not shown yet.
        points.scrollToPosition(2);
        waitFor(page, () -> texts(page).contains("物权"));
        assertTrue(!texts(page).contains("民事法律行为"));
        points.scrollToPosition(1);
        // The view holder is null until the row is laid out, so the test waits before clicking it.
        waitFor(page, () -> points.findViewHolderForAdapterPosition(1) != null);
        points.findViewHolderForAdapterPosition(1).itemView.performClick();
        points.scrollToPosition(2);
        // After the first chapter, at position 1, is clicked, its section 民事法律行为 appears below it.
        waitFor(page, () -> texts(page).contains("民事法律行为"));
    }

    @Test
    public void anotherUsersPlanIsRefusedAndShowsNoLaws() {
        Intent intent = new Intent(AppApplication.getInstance(), MineLearnReportSelfActivity.class);
        intent.putExtra("plan_id", "P2");
        Activity laws = Robolectric.buildActivity(MineLearnReportSelfActivity.class, intent).setup().get();
        // The loading dialog shown as the screen starts. Once it is hidden, the refused request
        // has ended and the empty lists can be checked.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertTrue(texts(laws.findViewById(R.id.recyclerView)).isEmpty());
        assertEquals("", text(laws, R.id.tv_num));
    }

    /** The plan report as the C1 class's study menu opens it, from the class's plan screen. */
    private static <T extends Activity> ActivityController<T> open(Class<T> screen, String planId) {
        // The plan screen of class C1 for the given plan. tapMenu taps its 学习报告 entry and returns
        // the intent that tap started.
        Intent plan = new Intent(RuntimeEnvironment.getApplication(), CoursePlanContinueActivity.class)
                .putExtra("class_id", "C1").putExtra("id", planId);
        Intent started = tapMenu(CoursePlanContinueActivity.class, plan, "学习报告");
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup();
    }

    /** Asserts that right is shown to the right of left, in its row. */
    private static void beside(View left, View right) {
        int[] l = new int[2];
        int[] r = new int[2];
        left.getLocationInWindow(l);
        right.getLocationInWindow(r);
        // The first check means right starts at or after left's end: left at x=10 with width 50
        // needs right at x≥60. The other two checks mean their vertical spans overlap, so both are
        // in one row.
        assertTrue(l[0] + left.getWidth() <= r[0] && r[1] < l[1] + left.getHeight() && l[1] < r[1] + right.getHeight());
    }

    /** The TextView under view whose text is text, or null. */
    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return view;
        }
        // Depth-first and parent first, it returns the first match. For a view that is not a
        // ViewGroup, the loop condition is false at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
