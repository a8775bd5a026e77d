/*
 * Drives the product-list screen and the screens it starts, under Robolectric, against the Backend
 * server. The server is started once for the whole class, so rows that a test writes to its tables
 * (freeReceives, selfPlans, studyCheckIns, materialRecords) are still there in later tests; the
 * one test that adds a plan removes it again. Screens do not start each other in this environment.
 * Each test reads the intent a screen started from its shadow and builds the target with start(),
 * which records the controller so tearDown can destroy it. Screens.waitFor polls until
 * asynchronous loads have shown. Each test sets the user on the AppApplication singleton before it
 * opens a screen.
 */
package com.pelrolio.judicial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.utils.CommonSp;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.Screens;
import com.pelrolio.library.widgets.CustomCalendar;
import com.pelrolio.minecomponent.activity.CourseDetailSelfStageJavaActivity;
import com.pelrolio.minecomponent.activity.CourseGuideCalendarActivity;
import com.pelrolio.minecomponent.activity.CourseGuideClassTest;
import com.pelrolio.minecomponent.activity.CourseGuideDetailJavaActivity;
import com.pelrolio.minecomponent.activity.CourseGuideSingleJavaActivity;
import com.pelrolio.minecomponent.activity.CoursePlanActivity;
import com.pelrolio.minecomponent.activity.CoursePlanCreateActivity;
import com.pelrolio.minecomponent.activity.CoursePlanRangeActivity;
import com.pelrolio.minecomponent.activity.CoursePlanStageActivity;
import com.pelrolio.minecomponent.activity.CoursePlanStartimeActivity;
import com.pelrolio.minecomponent.activity.CoursePlanTimeSelectActivity;
import com.pelrolio.minecomponent.activity.MineCtbActivity;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

/**
 * The product areas opened with the intents of the older home page: the free courses with their
 * detail page and claim, a claimed guide class's calendar and check-in, a claimed single-subject
 * guide class's head teacher, the beginners' items with their materials, and the study packs.
 */
@RunWith(RobolectricTestRunner.class)
public class ZxxProductListActivityTest {

    /**
     * Holds every controller built by start() in the current test. JUnit makes a new instance for
     * each test, so the list begins empty each time.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /**
     * The server runs for the whole class, and its URL is put in judicial.base.url before any
     * screen is built.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        // The property is cleared before the server stops, so no later class picks up a dead URL.
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @After
    public void tearDown() {
        // Controllers are torn down in the order they were built. Each one was left resumed by
        // setup(), which is the state pause() expects.
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aFreeCourseIsClaimedFromItsDetailPage() {
        // User 10001 is the one whose claim received() looks for in freeReceives afterwards.
        AppApplication.getInstance().setUserId("10001");
        // The CODE_ZSY area lists four rows, and list() waits for all four.
        ActivityController<ZxxProductListActivity> listController = area(ZxxProductListActivity.CODE_ZSY);
        ZxxProductListActivity activity = listController.get();
        RecyclerView list = list(activity, 4);
        // Before the claim, row 0 offers 免费领取. After the claim it should read 开始学习.
        assertEquals("免费领取", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_start));

        // The tap on row 0's root only records an intent. The detail screen is built from that
        // intent on the next lines.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_root).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZxxProductDetailActivity.class.getName(), intent.getComponent().getClassName());
        ZxxProductDetailActivity detail = start(ZxxProductDetailActivity.class, intent).get();
        WebView web = detail.findViewById(R.id.my_webview);
        // The web page's URL ends with classId=k301, which shows that row 0 is course k301.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("zxxDetail.html?classId=k301"));

        // A signed-in claim ends in three ways, checked below: the detail screen finishes, a 领取成功
        // toast shows, and freeReceives gains the pair 10001/k301.
        detail.findViewById(R.id.tv_receive).performClick();
        Screens.waitFor(() -> detail.isFinishing());
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        assertTrue(received("10001", "k301"));

        // Back on the list, the course is the user's.
        listController.pause().resume();
        // The pause and resume above make the list load again. Row 0 may be rebuilt, so its view
        // holder is fetched again on each poll.
        Screens.waitFor(activity.getWindow().getDecorView(), () -> list.findViewHolderForAdapterPosition(0) != null
                && "开始学习".equals(text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_start)));
    }

    /**
     * The h1600dp qualifier makes the screen tall enough for the guide page's lower views to be
     * laid out and tapped.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    public void aClaimedGuideClassOffersItsCalendarAndTheCheckInOfItsDay() {
        // This returns the guide page of class c1, whose claim is written straight into the
        // backend.
        Activity detail = claimedGuideClass();
        TextView calendar = detail.findViewById(R.id.tv_calendar);
        // The calendar label appears only once the page has loaded, so the tap waits for it.
        Screens.waitFor(() -> "学习日历".equals(calendar.getText().toString()));
        calendar.performClick();
        // Only the target of the calendar's intent is checked here. The next test opens the
        // calendar itself.
        assertEquals(CourseGuideCalendarActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // The guided plan's finished day that is not checked in yet.
        View page = detail.findViewById(R.id.viewPager);
        // The waitFor is scoped to the pager, so it finds the day card with its 打卡 button only
        // once the plan's cards are bound.
        Screens.waitFor(page, () -> Screens.texts(page).contains("day2 打卡"));
        page.findViewById(R.id.tv_streak).performClick();
        // The check-in is confirmed by polling the table's JSON text for a row whose studyDay is
        // 2025-03-02.
        Screens.waitFor(() -> Backend.table("studyCheckIns").toString().contains("\"studyDay\":\"2025-03-02\""));
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void aClaimedGuideClassCountsItsCoursesAndItsCalendarNamesItsClass() {
        Activity detail = claimedGuideClass();
        // The class's two courses, both finished, as are its guided plan's two cards.
        View screen = detail.getWindow().getDecorView();
        // All three texts must be on screen at once: the course count, the completion share and
        // the calendar label.
        Screens.waitFor(screen, () -> Screens.texts(screen).containsAll(Arrays.asList("2项课程，剩余0项", "已完成100%", "学习日历")));

        detail.findViewById(R.id.tv_calendar).performClick();
        // The calendar is built from the intent that the guide page queued when its label was
        // tapped.
        Activity calendar = start(CourseGuideCalendarActivity.class, shadowOf(detail).getNextStartedActivity()).get();
        CustomCalendar month = calendar.findViewById(R.id.my_calendar);
        // ib_last is pressed until year*12+month no longer exceeds 2025*12+3. For example, a
        // calendar at year 2025, month 5 gives 24305 > 24303 and steps back twice, to 24304 and
        // then 24303. A calendar already at or before that value is not stepped at all.
        while (month.getCalendarYear() * 12 + month.getCalendarMonth() > 2025 * 12 + 3) {
            calendar.findViewById(R.id.ib_last).performClick();
        }
        // Tapping day 1 of the shown month loads that day's rows into the list below.
        Screens.tapDay(month, 1);
        // The plan's first day names the guide class it belongs to.
        RecyclerView days = calendar.findViewById(R.id.recyclerView);
        // scrollToPosition(2) runs inside the poll, so the third row gets laid out again whenever
        // the list has been refilled since the last poll.
        Screens.waitFor(days, () -> {
            days.scrollToPosition(2);
            return Screens.texts(days).contains("2025刑法基础班");
        });
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void aClaimedGuideClassesNewPlanIsShownOnItsOpenPageWithItsDailyTime() throws Exception {
        Activity detail = claimedGuideClass();
        // This is the guide page's controller. claimedGuideClass() calls start() for it last, so
        // it sits at the end of controllers and land() can bring it forward.
        ActivityController<?> page = controllers.get(controllers.size() - 1);
        // The test waits for tv_cls to get a click listener, which it takes as the sign that the
        // page has bound its data before the plan button is tapped.
        Screens.waitFor(() -> detail.findViewById(R.id.tv_cls).hasOnClickListeners());
        // 制定学习计划, past the guided plan's notice.
        detail.findViewById(R.id.tv_plan_set).performClick();
        // dialogView returns null until the notice dialog is showing, so the wait ends once its
        // confirm button exists.
        Screens.waitFor(() -> CourseGuideClassTest.dialogView(detail, R.id.tv_confirm) != null);
        // The notice's buttons and its close mark show, to be tapped.
        TextView cancel = (TextView) CourseGuideClassTest.dialogView(detail, R.id.tv_cancel);
        TextView confirm = (TextView) CourseGuideClassTest.dialogView(detail, R.id.tv_confirm);
        assertEquals("取消 确定", cancel.getText() + " " + confirm.getText());
        // A width above zero proves each button was laid out with a size, not just created.
        assertTrue(cancel.getWidth() > 0 && confirm.getWidth() > 0);
        assertShown((ImageView) CourseGuideClassTest.dialogView(detail, R.id.img_close));
        confirm.performClick();
        // next() waits for the intent, checks that it names CoursePlanActivity, and builds that
        // screen.
        Activity plan = next(detail, CoursePlanActivity.class);
        RecyclerView laws = plan.findViewById(R.id.recyclerView);
        Screens.waitFor(laws, () -> Screens.texts(laws).contains("刑法"));
        // The select-all control inside bottom_content picks every law in the list.
        plan.findViewById(R.id.bottom_content).findViewById(R.id.ll_select_all).performClick();
        plan.findViewById(R.id.tv_confirm).performClick();
        Activity startDay = next(plan, CoursePlanStartimeActivity.class);
        startDay.findViewById(R.id.tv_continue).performClick();
        Activity times = next(startDay, CoursePlanTimeSelectActivity.class);
        RecyclerView rows = times.findViewById(R.id.recyclerView);
        Screens.waitFor(rows, () -> Screens.texts(rows).contains("2~3小时"));
        // Child 1 is the second laid-out row. The guide page later shows 2~3 as the chosen daily
        // time.
        rows.getChildAt(1).performClick();
        times.findViewById(R.id.tv_continue).performClick();
        Activity range = next(times, CoursePlanRangeActivity.class);
        // rl_left is tapped before continuing, as the choice of range.
        range.findViewById(R.id.rl_left).performClick();
        range.findViewById(R.id.tv_continue).performClick();
        Activity create = next(range, CoursePlanCreateActivity.class);
        // The create screen is tapped only after tv_plan_item reads 2, so the tap does not land
        // before the screen has loaded.
        Screens.waitFor(() -> "2".equals(text(create.getWindow().getDecorView(), R.id.tv_plan_item)));
        create.findViewById(R.id.tv_create).performClick();
        // peekNextStartedActivity leaves the intent in the queue, so land() can still take it.
        Screens.waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);

        // 创建计划 lands on the open guide page, which shows the new plan, its daily time (每日学习时长 2~3小时) and today's cards.
        Activity back = land(shadowOf(create).getNextStartedActivity(), page);
        // The same instance comes back only when the intent reached the open guide page through
        // land()'s single-task branch.
        assertEquals(detail, back);
        View screen = back.getWindow().getDecorView();
        Screens.waitFor(screen, () -> Screens.texts(screen).containsAll(Arrays.asList("今日计划", "故意", "过失")));
        // tv_plan_hour shows the range picked from the second time row without the 小时 suffix, and
        // tv_hour_flag shows beside it.
        assertEquals("2~3", text(screen, R.id.tv_plan_hour));
        assertEquals(View.VISIBLE, back.findViewById(R.id.tv_hour_flag).getVisibility());
        // The other tests of c1 find its guided plan again.
        Backend.table("selfPlans").remove(Backend.table("selfPlans").size() - 1);
    }

    /**
     * Where a started intent lands as its screen's declared launch mode has it: a single-task
     * screen that is open (page) comes forward with the intent; any other mode opens a new screen.
     */
    private Activity land(Intent intent, ActivityController<?> page) throws Exception {
        // The launch mode is read from the manifest entry that the package manager returns for the
        // intent's component.
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        // Reuse needs both a single-task launch mode and an open page of the same component as the
        // intent.
        if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK && page.get().getComponentName().equals(intent.getComponent())) {
            // The intent is delivered between pause and resume, which is how a resumed single-task
            // activity receives a repeated launch.
            page.pause().newIntent(intent).resume();
            return page.get();
        }
        // Otherwise a new CourseGuideDetailJavaActivity is built from the intent and recorded for
        // teardown.
        return start(CourseGuideDetailJavaActivity.class, intent).get();
    }

    /** The screen of the given type that from starts next, once it has. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        // The method waits for the start, then takes the intent off the queue, so a later call
        // sees the next one.
        Screens.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Only the class name is compared, so the intent must name an explicit component or
        // getComponent() is null.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent).get();
    }

    @Test
    public void aClaimedSelfStudyClassOpensOntoItsLawsPlanPickersAndStudyMenu() {
        // Class k302 is row 1 of the same four-row area.
        AppApplication.getInstance().setUserId("10001");
        ActivityController<ZxxProductListActivity> listController = area(ZxxProductListActivity.CODE_ZSY);
        ZxxProductListActivity activity = listController.get();
        // 自适应民法体验课 (k302), a class without stages: claimed, it opens onto its laws.
        list(activity, 4).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_root).performClick();
        // Because the self-study test claims k302 for user 10001, that claim is still in
        // freeReceives for any later test in the class.
        ZxxProductDetailActivity detail = start(ZxxProductDetailActivity.class, shadowOf(activity).getNextStartedActivity()).get();
        detail.findViewById(R.id.tv_receive).performClick();
        // Here the claim starts the course screen, so the test waits for that intent instead of
        // for the detail page to finish.
        Screens.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent opened = shadowOf(detail).getNextStartedActivity();
        // The opened intent is kept. Later it feeds tapMenu and names the screen that the claimed
        // row must open again.
        Activity course = start(CourseDetailSelfStageJavaActivity.class, opened).get();
        RecyclerView courses = course.findViewById(R.id.recycler);
        Screens.waitFor(courses, () -> Screens.texts(courses).contains("民法"));

        // 制定计划: the class's law and its chapters to pick from, and 确定 once they are picked.
        course.findViewById(R.id.tv_plan_set).performClick();
        Activity plan = start(CoursePlanStageActivity.class, shadowOf(course).getNextStartedActivity()).get();
        RecyclerView laws = plan.findViewById(R.id.recyclerView);
        Screens.waitFor(laws, () -> Screens.texts(laws).contains("民法"));
        // Opened, the law's chapter rows are spaced, each mark under the law's name and apart from its chapter's name.
        View law = laws.getChildAt(0);
        // Tapping the law's row opens it, and its chapters become rows of the same list, starting
        // at child 1.
        law.performClick();
        Screens.waitFor(laws, () -> Screens.texts(laws).contains("物权"));
        View chapter = laws.getChildAt(1);
        // dp10 is 10dp in pixels, rounded. For example, density 2.625 gives 26.25, which rounds to
        // 26.
        int dp10 = Math.round(10 * plan.getResources().getDisplayMetrics().density);
        // The chapter's check mark lines up with the law's name, is set 10dp before the chapter's
        // name, and that name starts 10dp below its row's top.
        assertEquals(law.findViewById(R.id.tv_name).getLeft(), chapter.findViewById(R.id.img_check).getLeft());
        assertEquals(dp10, chapter.findViewById(R.id.tv_name).getLeft() - chapter.findViewById(R.id.img_check).getRight());
        assertEquals(dp10, chapter.findViewById(R.id.tv_name).getTop());
        plan.findViewById(R.id.ll_select_all).performClick();
        // 确定 becomes enabled only once something is picked, here by select-all.
        assertTrue(plan.findViewById(R.id.tv_confirm).isEnabled());
        plan.findViewById(R.id.tv_confirm).performClick();
        Screens.waitFor(() -> shadowOf(plan).peekNextStartedActivity() != null);
        // The chapter ids picked are stored comma-joined in the shared plan map under chapterIds,
        // one entry for each of the law's two chapters.
        assertEquals("ch1,ch2", CoursePlanActivity.Companion.getCoursePlanMap().get("chapterIds"));

        // The 错题本 menu entry of a course screen built from opened must lead to MineCtbActivity.
        Intent menu = Screens.tapMenu(CourseDetailSelfStageJavaActivity.class, opened, "错题本");
        assertEquals(MineCtbActivity.class.getName(), menu.getComponent().getClassName());

        // Back on the list, the claimed class's row opens the same course screen.
        listController.pause().resume();
        // After resume, list() waits again for all four rows before the claimed row is read.
        RecyclerView rows = list(activity, 4);
        Screens.waitFor(rows, () -> "开始学习".equals(text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.tv_start)));
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rl_root).performClick();
        // The class name of the started screen is compared with the one that claiming opened, so
        // both paths reach the same screen.
        assertEquals(opened.getComponent().getClassName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aClaimedSingleSubjectGuideClassOffersItsHeadTeachersContact() throws Exception {
        AppApplication.getInstance().setUserId("10001");
        // The class's notice shows on the user's first visit, which the stored flag (kept across tests) may have passed.
        CommonSp.INSTANCE.setCourseGuideFirst(true, "C1");
        // C1 is row 3 of the four-row area.
        ActivityController<ZxxProductListActivity> listController = area(ZxxProductListActivity.CODE_ZSY);
        ZxxProductListActivity activity = listController.get();
        // 单科带学体验课 (C1), a single-subject guide class, claimed from its detail page.
        list(activity, 4).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.rl_root).performClick();
        ZxxProductDetailActivity detail = start(ZxxProductDetailActivity.class, shadowOf(activity).getNextStartedActivity()).get();
        detail.findViewById(R.id.tv_receive).performClick();
        // A successful claim finishes the detail screen.
        Screens.waitFor(() -> detail.isFinishing());
        // The intent the detail screen queued is taken and dropped. Only the list's next intent
        // matters below.
        shadowOf(detail).getNextStartedActivity();

        // Back on the list, its row opens the single guide page; 添加班主任 opens the head teacher's page.
        listController.pause().resume();
        RecyclerView rows = list(activity, 4);
        // Row 3 may not be laid out right after the reload, so the poll checks its holder for null
        // before reading its text.
        Screens.waitFor(rows, () -> rows.findViewHolderForAdapterPosition(3) != null
                && "开始学习".equals(text(rows.findViewHolderForAdapterPosition(3).itemView, R.id.tv_start)));
        rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.rl_root).performClick();
        Activity single = next(activity, CourseGuideSingleJavaActivity.class);
        // The notice is closed with its close mark before tv_add is tapped.
        Screens.waitFor(() -> CourseGuideClassTest.dialogView(single, R.id.img_close) != null);
        assertShown((ImageView) CourseGuideClassTest.dialogView(single, R.id.img_close));
        CourseGuideClassTest.dialogView(single, R.id.img_close).performClick();
        single.findViewById(R.id.tv_add).performClick();
        // 添加班主任 starts an ACTION_VIEW intent whose data is a web address.
        Intent browser = shadowOf(single).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The page at that address is fetched over HTTP and read whole, because the \A delimiter
        // makes the Scanner return the entire stream as one token.
        String page = new Scanner(new URL(browser.getDataString()).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page.contains("班级 C1 的班主任"));
    }

    @Test
    public void claimingSignedOutIsRefusedAndThePageStays() {
        // A null user id stands for a signed-out user.
        AppApplication.getInstance().setUserId(null);
        // The detail screen is opened directly with the class id and name as extras, without going
        // through the list.
        Bundle extras = new Bundle();
        extras.putString("class_id", "k302");
        extras.putString("class_name", "自适应民法体验课");
        ZxxProductDetailActivity detail = start(ZxxProductDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ZxxProductDetailActivity.class).putExtras(extras)).get();
        detail.findViewById(R.id.tv_receive).performClick();
        // The refusal shows as a 请先登录 toast, and the screen stays open.
        Screens.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aBeginnersItemListsItsMaterialsAndMarksTheReadOne() {
        AppApplication.getInstance().setUserId("10001");
        // The CODE_XBZQ area lists a single item.
        ZxxProductListActivity activity = area(ZxxProductListActivity.CODE_XBZQ).get();
        RecyclerView list = list(activity, 1);
        assertEquals("小白入门第一课", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tv_title));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_root).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZxxXbzqDetailActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ZxxXbzqDetailActivity> itemController = start(ZxxXbzqDetailActivity.class, intent);
        ZxxXbzqDetailActivity item = itemController.get();
        // The item's screen uses the same recycler_view id, so list() waits there for its two
        // materials.
        RecyclerView materials = list(item, 2);
        // Position 1 is the PDF. Position 0 stays unread throughout.
        View pdf = materials.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("未完成", text(pdf, R.id.tv_status));

        // Opening the PDF records it as read through.
        pdf.findViewById(R.id.tv_start).performClick();
        // No other test in this class writes to materialRecords, so a count of one means this open
        // was recorded.
        Screens.waitFor(() -> Backend.table("materialRecords").size() == 1);
        // The pause and resume reload the materials so the new record shows.
        itemController.pause().resume();
        Screens.waitFor(item.getWindow().getDecorView(), () -> materials.findViewHolderForAdapterPosition(1) != null
                && "已完成".equals(text(materials.findViewHolderForAdapterPosition(1).itemView, R.id.tv_status)));
        assertEquals("未完成", text(materials.findViewHolderForAdapterPosition(0).itemView, R.id.tv_status));
    }

    @Test
    public void studyPacksShowTheirPricesAndNoPackBannerWithoutAPermission() {
        AppApplication.getInstance().setUserId("10001");
        // The CODE_XXB area lists two rows: a priced pack and a banner.
        ZxxProductListActivity activity = area(ZxxProductListActivity.CODE_XXB).get();
        RecyclerView list = list(activity, 2);
        View priced = list.findViewHolderForAdapterPosition(0).itemView;
        View banner = list.findViewHolderForAdapterPosition(1).itemView;
        // The priced row shows its price in tv_start and keeps its root visible.
        assertEquals("¥299", text(priced, R.id.tv_start));
        assertEquals(View.VISIBLE, priced.findViewById(R.id.rl_root).getVisibility());
        // The banner row hides its root and shows only its horizontal image. The area's ll_xxb bar
        // stays hidden when the user has no permission.
        assertEquals(View.GONE, banner.findViewById(R.id.rl_root).getVisibility());
        assertEquals(View.VISIBLE, banner.findViewById(R.id.iv_image_hor).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_xxb).getVisibility());
    }

    /** The area as the older home page opens it: a plain intent with the area's code. */
    /** Guide class c1 (刑法带学体验课), claimed by the seed user, opened from its list row. */
    private Activity claimedGuideClass() {
        AppApplication.getInstance().setUserId("10001");
        // The claim row is added straight to freeReceives, so the class appears as claimed without
        // the claim screens. Each call adds one more row.
        JsonObject claim = new JsonObject();
        claim.addProperty("userId", "10001");
        claim.addProperty("classId", "c1");
        Backend.table("freeReceives").add(claim);
        ZxxProductListActivity activity = area(ZxxProductListActivity.CODE_ZSY).get();
        // Row 2 of the four-row area is guide class c1.
        list(activity, 4).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_root).performClick();
        return start(CourseGuideDetailJavaActivity.class, shadowOf(activity).getNextStartedActivity()).get();
    }

    /**
     * This builds the list screen from an explicit intent whose only extra is the area code under
     * the key code, and records it for teardown.
     */
    private ActivityController<ZxxProductListActivity> area(String code) {
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZxxProductListActivity.class).putExtras(bundle);
        return start(ZxxProductListActivity.class, intent);
    }

    /** The screen's list once it holds count laid-out rows (the loading view stands in for it first). */
    public static RecyclerView list(Activity activity, int count) {
        // The wait needs three things: the list view exists (the loading view replaces it at
        // first), the adapter holds exactly count items, and the last position has a laid-out
        // holder. A count of 0 would look up position -1.
        View screen = activity.getWindow().getDecorView();
        Screens.waitFor(screen, () -> activity.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == count
                && ((RecyclerView) activity.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(count - 1) != null);
        return activity.findViewById(R.id.recycler_view);
    }

    /**
     * setup() takes the activity through create, start and resume. Recording the controller lets
     * tearDown destroy it even if the test fails later.
     */
    private <T extends Activity> ActivityController<T> start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller;
    }

    /** A close mark that shows: it has an image and a size. */
    private static void assertShown(ImageView close) {
        // Having an image alone is not enough: both sides must have a laid-out size above zero.
        assertTrue(close.getDrawable() != null && close.getWidth() > 0 && close.getHeight() > 0);
    }

    private static String text(View row, int id) {
        // The view under the id must be a TextView, or the cast throws.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean received(String userId, String classId) {
        // This scans freeReceives in order and stops at the first row matching both ids. Every row
        // must carry userId and classId, or get() returns null and the call throws.
        for (JsonElement element : Backend.table("freeReceives")) {
            JsonObject receive = element.getAsJsonObject();
            if (receive.get("userId").getAsString().equals(userId) && receive.get("classId").getAsString().equals(classId)) {
                return true;
            }
        }
        return false;
    }
}
