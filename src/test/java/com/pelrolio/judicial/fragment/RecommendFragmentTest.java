/*
 * Builds RecommendFragment through getInstance from a title and a zkg code inside
 * QuestionCollectionFragmentTest.Host, against a Backend that is started once per class and
 * published through judicial.base.url. show() waits until the learners line is filled and rv_0_360
 * holds two items. The tests then read the page's counters, grids and visibility and click through
 * to the shop, report, service, live-list and login screens. Some clicks start their screens from
 * the application context, so those intents are read from shadowOf on the application. The error
 * test replaces the FREE_COURSES route and restores it in finally, because the backend is shared
 * across tests.
 */
package com.pelrolio.judicial.fragment;

import static com.pelrolio.judicial.Screens.texts;
import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.store.YzWebViewActivity;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.activity.CustomServiceActivity;
import com.pelrolio.judicial.activity.LearnReportActivity;
import com.pelrolio.judicial.activity.LiveListActivity;
import com.pelrolio.logincomponent.LoginActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

/**
 * The older recommend page, which nothing in the app creates, built the way its getInstance
 * builds it: the page of its zkg from the stand-in, and the screens its buttons open.
 */
@RunWith(RobolectricTestRunner.class)
public class RecommendFragmentTest {

    /**
     * Route of the free courses, overridden only by the error test.
     */
    private static final String FREE_COURSES = "api/sp/product/spProduct/anon/getProductList";

    private ActivityController<QuestionCollectionFragmentTest.Host> host;
    /**
     * Holds the last detail controller built, for tearDown; it is a wildcard because report and
     * service screens are both stored.
     */
    private ActivityController<?> opened;

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @After
    public void tearDown() {
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        host.pause().stop().destroy();
    }

    @Test
    public void thePageOfItsZkgLoadsAndACourseOpensTheShop() {
        AppApplication.getInstance().setUserId("10001");
        QuestionCollectionFragmentTest.Host activity = show("1");

        // The user's learning time (3725 s), the users, the exam's days and the zkg's sections.
        assertEquals("在线学习" + Backend.table("users").size() + "人", text(activity, R.id.tv_learn_num));
        // Worked value: 3725 s is 1 hour (3600 s) with 125 s left, which is 2 whole minutes, so
        // the fields read 1 and 2.
        assertEquals("1", text(activity, R.id.tv_learn_hour));
        assertEquals("2", text(activity, R.id.tv_learn_minute));
        assertEquals("距主观题考试还有", text(activity, R.id.tv_count_down_tip));
        // The expected number of days is recomputed from today to the exam day, so the assertion
        // holds on whatever day it runs.
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2027, 10, 16));
        assertEquals(String.valueOf(days), text(activity, R.id.tv_count_down));
        GridView courses = activity.findViewById(R.id.gv_jpwk);
        assertEquals(2, courses.getAdapter().getCount());
        // Zkg "1" has one face-to-face course and two news rows; the signed-out test shows that
        // zkg "2" hides these sections.
        assertEquals(1, ((GridView) activity.findViewById(R.id.gv_gdms)).getAdapter().getCount());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_news)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_custcare).getVisibility());
        assertEquals("民法考前直播", text(activity, R.id.tv_live_title));

        // No live room is served: the full room's login fails and its loading goes away.
        activity.findViewById(R.id.tv_live_start).performClick();
        // getLatestDialog returns null if no dialog was ever created, and isShowing would then
        // throw, so the click must have shown a dialog before it closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A course records the user's interest and opens its shop page.
        courses.getAdapter().getView(0, null, courses).performClick();
        Application app = RuntimeEnvironment.getApplication();
        // The shop screen starts from the application context, so its intent is queued on the
        // application, not on the activity.
        Intent shop = shadowOf(app).getNextStartedActivity();
        assertEquals(YzWebViewActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(Backend.baseUrl() + "pages/course-m1.html", shop.getStringExtra(YzWebViewActivity.KEY_URL));
        // The interest record is posted asynchronously, so the test waits for exactly one row
        // before reading it.
        waitFor(() -> Backend.table("interestRecords").size() == 1);
        JsonObject interest = Backend.table("interestRecords").get(0).getAsJsonObject();
        assertEquals("IDX_08", interest.get("lyCode").getAsString());
        assertEquals(Backend.baseUrl() + "pages/course-m1.html", interest.get("url").getAsString());

        // The news' "more" opens the live list.
        activity.findViewById(R.id.tv_news_more).performClick();
        // This intent comes from the activity again, not from the application.
        assertEquals(LiveListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStudyReportShowsTheUsersTimeAndAnswers() {
        AppApplication.getInstance().setUserId("10001");
        // Worked counts: two answers, one of them right, give 做题：2道 and 答对：1道 in the report, and
        // 3725 s gives 1小时2分钟.
        answer("q1", "1");
        answer("q2", "0");
        QuestionCollectionFragmentTest.Host activity = show("1");
        activity.findViewById(R.id.tv_learn_report).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LearnReportActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<LearnReportActivity> report = Robolectric.buildActivity(LearnReportActivity.class, intent).setup();
        opened = report;
        LearnReportActivity page = report.get();
        // Waiting on the answer count first makes sure the report's request has completed before
        // the time and the right count are read.
        waitFor(page.getWindow().getDecorView(), () -> texts(page.getWindow().getDecorView()).contains("做题：2道"));
        assertEquals("学习时长：1小时2分钟", ((TextView) page.findViewById(R.id.tv_learn_time)).getText().toString());
        assertEquals("答对：1道", ((TextView) page.findViewById(R.id.tv_right_count)).getText().toString());
    }

    @Test
    public void theServiceButtonListsTheServicesThatOpenTheirPages() {
        AppApplication.getInstance().setUserId("10001");
        QuestionCollectionFragmentTest.Host activity = show("1");
        activity.findViewById(R.id.iv_custcare).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomServiceActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<CustomServiceActivity> service = Robolectric.buildActivity(CustomServiceActivity.class, intent).setup();
        opened = service;
        LinearLayout rows = service.get().findViewById(R.id.ll_kf_list);
        // Both service rows are compared in order as one string.
        assertEquals("[课程咨询, 售后服务]", texts(rows).toString());
        rows.getChildAt(0).performClick();
        // Like the shop page, the service page starts from the application context.
        Intent shop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Backend.baseUrl() + "pages/shop-kf.html", shop.getStringExtra(YzWebViewActivity.KEY_URL));
    }

    @Test
    public void signedOutThePageShowsNoTimeAndItsTilesAskToSignIn() {
        AppApplication.getInstance().setUserId(null);
        QuestionCollectionFragmentTest.Host activity = show("2");
        // With no user the minutes read 0.
        assertEquals("0", text(activity, R.id.tv_learn_minute));
        // This zkg's page has no service button, live class or face-to-face courses.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_custcare).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_live).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fl_gdms).getVisibility());
        // The free-class tile's login intent is also queued on the application.
        activity.findViewById(R.id.iv_mfkt).performClick();
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void aZkgWithNoPageAndRefusedCoursesShowsTheFriendlyError() {
        // Each answer ends the loading view, so the free courses are refused too: the error stays
        // whichever answer comes last.
        Backend.route(FREE_COURSES, r -> {
            throw new Backend.Refusal(Backend.FAILED, "暂无课程");
        });
        try {
            // The page is built here rather than through show(), because show() waits for a filled
            // page that this zkg never gets.
            host = Robolectric.buildActivity(QuestionCollectionFragmentTest.Host.class);
            host.get().setTheme(R.style.AppTheme);
            host.setup();
            host.get().getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, RecommendFragment.getInstance("推荐", "9")).commitNow();
            View screen = host.get().getWindow().getDecorView();
            // The message is read from resources, so the check follows whatever the string
            // resource holds.
            String friendly = host.get().getString(R.string.common_error_friendly_msg);
            waitFor(screen, () -> texts(screen).contains(friendly));
        } finally {
            // Restores the listing of storeProducts by typeId even when the wait throws.
            Backend.route(FREE_COURSES, Backend.list("storeProducts", "typeId"));
        }
    }

    /** Shows the page of the zkg and waits for its answers (the page and the free courses). */
    private QuestionCollectionFragmentTest.Host show(String zkg) {
        host = Robolectric.buildActivity(QuestionCollectionFragmentTest.Host.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, RecommendFragment.getInstance("推荐", zkg)).commitNow();
        QuestionCollectionFragmentTest.Host activity = host.get();
        // The loading view stands in for the page until its answer arrives.
        waitFor(activity.getWindow().getDecorView(), () -> activity.findViewById(R.id.tv_learn_num) != null
                && text(activity, R.id.tv_learn_num).startsWith("在线学习")
                && ((RecyclerView) activity.findViewById(R.id.rv_0_360)).getAdapter() != null
                && ((RecyclerView) activity.findViewById(R.id.rv_0_360)).getAdapter().getItemCount() == 2);
        return activity;
    }

    private static void answer(String questionId, String isRight) {
        // Unlike stored() in QuestionCollectionFragmentTest, each record also carries an answer,
        // "A"; isRight "1" marks it correct.
        JsonObject answer = new JsonObject();
        answer.addProperty("userId", "10001");
        answer.addProperty("questionId", questionId);
        answer.addProperty("answer", "A");
        answer.addProperty("isRight", isRight);
        Backend.table("questionAnswers").add(answer);
    }

    private static String text(QuestionCollectionFragmentTest.Host activity, int id) {
        // Throws ClassCastException for a view that is not a TextView, and NullPointerException
        // for an id that is absent.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
