/*
 * Walks the plan-creation picker screens one by one, checking what each one writes into
 * CoursePlanActivity's static companion map and which screen it starts next. A test builds one
 * screen, taps it, and hands the started intent to next(). next() checks the target class, builds
 * that screen from the intent and records its controller in opened. closeScreens destroys every
 * recorded controller after each test. Some tests set the map and CLASS_ID directly to begin in
 * the middle of the flow. Backend serves every screen's requests for the whole class, through the
 * URL in the judicial.base.url property.
 */
package com.pelrolio.minecomponent.activity;

import static com.pelrolio.judicial.Screens.texts;
import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolio.app.AppApplication;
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
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The plan-creation pickers as the self-study class opens them: range of laws, stage or law
 * chapters, year, start day, daily time, all or part; each fills CoursePlanActivity's map and
 * opens the next, and the plan made from them is stored with the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePlanPickersTest {

    /**
     * Holds the controllers built through next() or added by hand; emptied by closeScreens after
     * each test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        // Set before any screen is built, because the screens read this property to reach Backend.
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before Backend stops, so nothing reads a URL whose server is gone.
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Before
    public void signIn() {
        // Sets the user on the application instance before any screen asks Backend for that user's
        // data.
        AppApplication.getInstance().setUserId("10001");
    }

    @Test
    public void allLawsOfAWholeYearClassLeadToTheYearAndItsEndBoundsTheStartDay() {
        // The class id travels in the "class_id" extra.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CoursePlanActivity.class).putExtra("class_id", "C1");
        Activity plan = Robolectric.buildActivity(CoursePlanActivity.class, open).setup().get();
        RecyclerView laws = plan.findViewById(R.id.recyclerView);
        // Two stages, each a header and its laws: 民法 and 刑法, then 刑法.
        waitFor(() -> laws.getAdapter() != null && laws.getAdapter().getItemCount() == 5);
        // The class allows whole-year planning (answered apart from the laws).
        waitFor(() -> "1".equals(ViewModelProviders.of((FragmentActivity) plan).get(CoursePlanViewModel.class).getHasPlan()));
        // The select-all control is looked up inside bottom_content.
        plan.findViewById(R.id.bottom_content).findViewById(R.id.ll_select_all).performClick();
        plan.findViewById(R.id.tv_confirm).performClick();
        Activity year = next(plan, CoursePlanYearActivity.class);
        // The chosen laws are joined with commas in list order. XF appears twice because both
        // stages hold it, and the duplicate is kept.
        assertEquals("MF,XF,XF", CoursePlanActivity.Companion.getCoursePlanMap().get("lawIds"));

        // The year screen fills its two choices once loaded: 2026 on the left and 2027 on the
        // right.
        waitFor(() -> text(year, R.id.tv_right).equals("2027"));
        assertEquals("2026", text(year, R.id.tv_left));
        year.findViewById(R.id.rl_right).performClick();
        year.findViewById(R.id.tv_continue).performClick();
        // Read at once without waitFor, so the continue tap is expected to start the next screen
        // synchronously; a null here means it did not.
        Intent startIntent = shadowOf(year).getNextStartedActivity();
        // The extra and the map's planYear both hold the chosen year's end date, not the year
        // alone.
        assertEquals("2027-09-20", startIntent.getStringExtra(CoursePlanStartimeActivity.END_TIME));
        assertEquals("2027-09-20", CoursePlanActivity.Companion.getCoursePlanMap().get("planYear"));
        // Building the start screen from that intent loads END_TIME into the companion's
        // getEndTime, whose year is checked next.
        Robolectric.buildActivity(CoursePlanStartimeActivity.class, startIntent).setup();
        assertEquals(2027, CoursePlanStartimeActivity.Companion.getEndTime().get(java.util.Calendar.YEAR));
    }

    @Test
    public void replanningAClassSpansEachStageHeadingOverTheLawGrid() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CourseDetailSelfJavaActivity.class).putExtra("class_id", "C1");
        ActivityController<CourseDetailSelfJavaActivity> detail = Robolectric.buildActivity(CourseDetailSelfJavaActivity.class, open).setup();
        opened.add(detail);
        // The plan name shows once the page has loaded the class's existing plan, which is when
        // the reset control is present.
        waitFor(() -> text(detail.get(), R.id.tv_plan_name).equals("民法刑法自学计划"));
        detail.get().findViewById(R.id.tv_plan_reset).performClick();
        Activity plan = next(detail.get(), CoursePlanActivity.class);
        RecyclerView laws = plan.findViewById(R.id.recyclerView);
        // This waitFor overload also takes the view, and polls until the first stage heading is
        // bound.
        waitFor(laws, () -> texts(laws).contains("基础阶段"));
        View heading = laws.findViewHolderForAdapterPosition(0).itemView;
        // The heading at position 0 is as wide as the list's inner width (its width minus left and
        // right padding), so it spans the whole grid row.
        assertEquals(laws.getWidth() - laws.getPaddingLeft() - laws.getPaddingRight(), heading.getWidth());
    }

    @Test
    public void theLawCellsStandApartWithCentredNamesAndTheConfirmAndContinueButtonsArePills() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CoursePlanActivity.class).putExtra("class_id", "C1");
        ActivityController<CoursePlanActivity> screen = Robolectric.buildActivity(CoursePlanActivity.class, open).setup();
        opened.add(screen);
        Activity plan = screen.get();
        RecyclerView laws = plan.findViewById(R.id.recyclerView);
        waitFor(laws, () -> texts(laws).contains("民法"));
        // Position 0 heads the first stage; its laws 民法 and 刑法 sit side by side.
        View first = laws.findViewHolderForAdapterPosition(1).itemView;
        View second = laws.findViewHolderForAdapterPosition(2).itemView;
        // The first cell starts right of the list's left edge, and the second starts right of the
        // first cell's end, so there is a gap at the edge and between the cells.
        assertTrue(first.getLeft() > 0 && second.getLeft() > first.getRight());
        View name = first.findViewById(R.id.tv_name);
        // The name's horizontal centre must fall within 1 px of the cell's centre.
        assertEquals(first.getWidth() / 2f, (name.getLeft() + name.getRight()) / 2f, 1f);

        TextView confirm = plan.findViewById(R.id.tv_confirm);
        // The confirm pill has one colour while nothing is chosen and another once select-all is
        // tapped.
        assertEquals(0xFFB7BEC5, pill(confirm));
        plan.findViewById(R.id.bottom_content).findViewById(R.id.ll_select_all).performClick();
        assertEquals(0xFF217FF3, pill(confirm));

        // Built without an intent: the start screen's continue pill alone is checked.
        Activity start = Robolectric.buildActivity(CoursePlanStartimeActivity.class).setup().get();
        assertEquals(0xFF217FF3, pill(start.findViewById(R.id.tv_continue)));
    }

    @Test
    public void startDayDailyTimeAndPartGiveAPlanOfTheUnfinishedCards() {
        CoursePlanActivity.Companion.getCoursePlanMap().clear();
        CoursePlanActivity.Companion.setCLASS_ID("C1");
        // Clearing the select-all flag and setting only "classId" and "lawIds" stands this test at
        // the start day, as if the earlier screens had run for law MF.
        CoursePlanActivity.Companion.setSelectAllStageAndLaw(false);
        CoursePlanActivity.Companion.getCoursePlanMap().put("classId", "C1");
        CoursePlanActivity.Companion.getCoursePlanMap().put("lawIds", "MF");
        Activity start = Robolectric.buildActivity(CoursePlanStartimeActivity.class).setup().get();
        // Tapped without choosing a day, so beginDay falls to today.
        start.findViewById(R.id.tv_continue).performClick();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertEquals(today, CoursePlanActivity.Companion.getCoursePlanMap().get("beginDay"));

        Activity times = next(start, CoursePlanTimeSelectActivity.class);
        RecyclerView list = times.findViewById(R.id.recyclerView);
        waitFor(list, () -> texts(list).contains("1~2小时"));
        // Continue stays disabled until a daily time row is chosen.
        assertFalse(times.findViewById(R.id.tv_continue).isEnabled());
        // Choosing the first row stores "t1" under "mr".
        list.getChildAt(0).performClick();
        times.findViewById(R.id.tv_continue).performClick();
        // The user finished 意思表示 of the class, so the range screen asks for all or part.
        Activity range = next(times, CoursePlanRangeActivity.class);
        assertEquals("t1", CoursePlanActivity.Companion.getCoursePlanMap().get("mr"));
        // The right option is the part range: the cards left after the finished one, so 3 of 4.
        range.findViewById(R.id.rl_right).performClick();
        range.findViewById(R.id.tv_continue).performClick();

        Activity create = next(range, CoursePlanCreateActivity.class);
        // 民法's 4 cards less the finished one.
        waitFor(() -> text(create, R.id.tv_plan_item).equals("3"));
    }

    @Test
    public void aStagesChosenChaptersCountTheirCardsBeforeTheStartDay() {
        // The stage screen takes the class, the stage id and the stage's two display names as
        // extras.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CoursePlanStageActivity.class)
                .putExtra("class_id", "C1").putExtra("stage_id", "S1")
                .putExtra("stage_name", "基础阶段").putExtra("sort_name", "第一阶段");
        Activity stage = Robolectric.buildActivity(CoursePlanStageActivity.class, open).setup().get();
        RecyclerView laws = stage.findViewById(R.id.recyclerView);
        waitFor(laws, () -> texts(laws).containsAll(java.util.Arrays.asList("民法", "刑法")));
        // Select-all here picks every chapter of the stage's laws.
        stage.findViewById(R.id.ll_select_all).performClick();
        stage.findViewById(R.id.tv_confirm).performClick();
        next(stage, CoursePlanStartimeActivity.class);
        // Chapter ids are comma-joined, and the stage id from the extra is stored beside them.
        assertEquals("ch1,ch2,ch3", CoursePlanActivity.Companion.getCoursePlanMap().get("chapterIds"));
        assertEquals("S1", CoursePlanActivity.Companion.getCoursePlanMap().get("stageId"));
    }

    @Test
    public void aLawsChosenChapterLeadsToTheStartDay() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CoursePlanLawActivity.class)
                .putExtra("class_id", "C1").putExtra("lawId", "XF").putExtra("title", "刑法");
        Activity law = Robolectric.buildActivity(CoursePlanLawActivity.class, open).setup().get();
        RecyclerView chapters = law.findViewById(R.id.recyclerView);
        waitFor(chapters, () -> texts(chapters).contains("犯罪论"));
        // The first row, 犯罪论, is the one chosen.
        chapters.getChildAt(0).performClick();
        law.findViewById(R.id.tv_confirm).performClick();
        next(law, CoursePlanStartimeActivity.class);
        assertEquals("ch3", CoursePlanActivity.Companion.getCoursePlanMap().get("chapterIds"));
        // The law id from the "lawId" extra is stored under "classLawId".
        assertEquals("XF", CoursePlanActivity.Companion.getCoursePlanMap().get("classLawId"));
    }

    @Test
    public void refusals() {
        // A law without chapters: the stand-in refuses and the screen shows why.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CoursePlanLawActivity.class)
                .putExtra("class_id", "C1").putExtra("lawId", "none");
        // The lawId "none" has no chapters, so the screen only shows the toast checked below.
        Robolectric.buildActivity(CoursePlanLawActivity.class, open).setup();
        waitFor(() -> "该科目暂无章节".equals(ShadowToast.getTextOfLatestToast()));

        // In a class with no finished card the all-or-part screen is skipped.
        CoursePlanActivity.Companion.setCLASS_ID("C2");
        // Built without an intent, the time screen takes its class from the companion's CLASS_ID,
        // C2 now.
        Activity times = Robolectric.buildActivity(CoursePlanTimeSelectActivity.class).setup().get();
        RecyclerView list = times.findViewById(R.id.recyclerView);
        waitFor(list, () -> texts(list).contains("1~2小时"));
        // The second row stores "t2" under "mr".
        list.getChildAt(1).performClick();
        times.findViewById(R.id.tv_continue).performClick();
        // next() asserts the create screen follows directly, with no range screen between.
        next(times, CoursePlanCreateActivity.class);
        assertEquals("t2", CoursePlanActivity.Companion.getCoursePlanMap().get("mr"));
    }

    /** Destroys the screens a test went on to, so no answer of theirs reaches the next test. */
    @After
    public void closeScreens() {
        // Each screen is driven through pause, stop and destroy in lifecycle order.
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        opened.clear();
    }

    private <T extends Activity> Activity next(Activity from, Class<T> type) {
        // Polls with peek and then takes the intent, so the next call sees only later starts.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }

    /** The solid colour of a button's rounded background, which is half its height or more. */
    private static int pill(View button) {
        // Throws ClassCastException unless the background is a GradientDrawable.
        GradientDrawable background = (GradientDrawable) button.getBackground();
        // A corner radius of at least half the height rounds both ends fully, which is the pill
        // shape.
        assertTrue(background.getCornerRadius() * 2 >= button.getHeight());
        // getColor returns a ColorStateList, and its default colour is the one shown with no
        // state.
        return background.getColor().getDefaultColor();
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
