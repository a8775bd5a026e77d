/*
 * Exercises the self-study class detail screen against a backend seeded at class start with two of
 * today's cards for plan P1, one finished and one not. Each test opens the screen through the
 * router via open(), which always passes type 5 and a content type. It then reads the view pager's
 * texts, clicks rows and dialogs, and checks that the backend's rows change. One test follows the
 * calendar button into the finished-cards screen and pages its calendar back a month. Another
 * reuses a running screen by handing it a new intent.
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
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.Screens;
import com.pelrolio.minecomponent.R;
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
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The self-study class page (route mine/CourseGuideDetailJavaActivity) with the user's own plan:
 * today's cards and the class's stages, a card opened, the finished page, the plan left. The
 * page's stand-in layout stacks all its views, so the screen is made tall enough to show the pager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CourseGuideDetailActivityTest {

    /**
     * JUnit makes a new instance per test, so this holds only the current test's controllers.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
        // Seeded once for every test: k1 in state 2 and k2 in state 0, both for plan P1 on today.
        Backend.table("selfPlanCards").add(card("k1", "意思表示", "2"));
        Backend.table("selfPlanCards").add(card("k2", "代理", "0"));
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

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void todaysCardsAndStagesShowAndOpeningACardStartsIt() {
        Activity detail = open("C1");
        View page = detail.findViewById(R.id.viewPager);
        // The wait needs k2's name and both stage titles in the pager before the card list is
        // searched.
        waitFor(page, () -> texts(page).containsAll(Arrays.asList("代理", "基础阶段", "强化阶段")));
        RecyclerView cards = page.findViewById(R.id.recyclerView);
        // Clicks each row currently attached to the card list whose texts include k2's name.
        for (int i = 0; i < cards.getChildCount(); i++) {
            if (texts(cards.getChildAt(i)).contains("代理")) {
                cards.getChildAt(i).performClick();
            }
        }
        // planCard rereads the table on every poll, so the wait sees the backend's update to k2.
        waitFor(() -> "1".equals(planCard("k2").get("cardState").getAsString()));
    }

    @Test
    public void theFinishedPageShowsTodaysFinishedCardsThenATappedDays() {
        Calendar lastMonth = Calendar.getInstance();
        // The 10th is set before stepping back a month so the date cannot clamp; the 10th is
        // tapped below.
        lastMonth.set(Calendar.DAY_OF_MONTH, 10);
        lastMonth.add(Calendar.MONTH, -1);
        JsonObject earlier = card("k3", "物权变动", "2");
        earlier.addProperty("planDay", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(lastMonth.getTime()));
        Backend.table("selfPlanCards").add(earlier);
        Activity detail = open("C1");
        // Waits until the page has wired its class button before the calendar button is used.
        waitFor(() -> detail.findViewById(R.id.tv_cls).hasOnClickListeners());
        detail.findViewById(R.id.tv_calendar).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CourseGuideCompleteActivity.class.getName(), next.getComponent().getClassName());
        // P1 is the plan every seeded card points to through planUserId.
        assertEquals("P1", next.getStringExtra("plan_id"));
        Activity complete = start(CourseGuideCompleteActivity.class, next);
        View frame = complete.findViewById(R.id.frame);
        waitFor(frame, () -> texts(frame).contains("意思表示"));
        // Only finished cards show, so today's k1 appears and k2, not finished, does not.
        assertTrue(!texts(frame).contains("代理"));
        // Stepping back a month shows the month holding k3's day, the 10th.
        complete.findViewById(R.id.ib_last).performClick();
        Screens.tapDay(complete.findViewById(R.id.my_calendar), 10);
        // After the tap the frame shows that day's finished card k3, and today's k1 must be gone.
        waitFor(frame, () -> texts(frame).contains("物权变动") && !texts(frame).contains("意思表示"));
    }

    @Test
    public void leavingThePlanRemovesIt() {
        // Plan P9 of user 10001 in class C2, running only today.
        JsonObject own = new JsonObject();
        own.addProperty("id", "P9");
        own.addProperty("userId", "10001");
        own.addProperty("classId", "C2");
        own.addProperty("planName", "单科自学计划");
        own.addProperty("startTime", TODAY);
        own.addProperty("endTime", TODAY);
        Backend.table("selfPlans").add(own);
        Activity detail = open("C2");
        waitFor(() -> detail.findViewById(R.id.tv_cls).hasOnClickListeners());
        detail.findViewById(R.id.tv_cls).performClick();
        waitFor(() -> confirm(detail) != null);
        confirm(detail).performClick();
        waitFor(() -> detail.findViewById(R.id.ll_tab).getVisibility() == View.GONE);
        // Every remaining plan row is checked, so any row still holding id P9 fails the test.
        for (JsonElement plan : Backend.table("selfPlans")) {
            assertTrue(!"P9".equals(plan.getAsJsonObject().get("id").getAsString()));
        }
    }

    @Test
    public void aLawClassShowsItsLawsUnderTheAllTab() {
        // Content type DK replaces the default SL; under the all tab the pager must then show the
        // law and teacher texts.
        Activity detail = open("C1", "DK");
        waitFor(() -> detail.findViewById(R.id.tab_all).hasOnClickListeners());
        detail.findViewById(R.id.tab_all).performClick();
        View page = detail.findViewById(R.id.viewPager);
        waitFor(page, () -> texts(page).containsAll(Arrays.asList("刑法", "李老师")));
    }

    @Test
    public void theScreenReusedForAStagedClassShowsItsStages() {
        open("C3", "SLN");
        // The screen opened just above is the last controller recorded.
        ActivityController<?> controller = controllers.get(controllers.size() - 1);
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("class_id", "C1");
        bundle.putString("class_name", "自学班");
        bundle.putString("type", "5");
        bundle.putString("content_type", "SL");
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://mine/CourseGuideDetailJavaActivity", bundle));
        // The second route's intent reaches the running screen through onNewIntent between pause
        // and resume, instead of building a second screen.
        controller.pause().newIntent(shadowOf(app).getNextStartedActivity()).resume();
        View page = ((Activity) controller.get()).findViewById(R.id.viewPager);
        // The stage titles showing means the reused screen has loaded class C1 with content type
        // SL.
        waitFor(page, () -> texts(page).containsAll(Arrays.asList("基础阶段", "强化阶段")));
    }

    /** The confirm button of the dialog fragment the screen shows. */
    private static View confirm(Activity activity) {
        // Searches only dialog fragments that have a dialog; null lets waitFor keep polling.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                View button = ((DialogFragment) fragment).getDialog().findViewById(R.id.tv_confirm);
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    private Activity open(String classId) {
        // SL is the content type used unless a test gives another.
        return open(classId, "SL");
    }

    private Activity open(String classId, String contentType) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("class_id", classId);
        bundle.putString("class_name", "自学班");
        bundle.putString("type", "5");
        bundle.putString("content_type", contentType);
        // Every route here carries type 5 and class name 自学班 with the given class and content
        // type.
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://mine/CourseGuideDetailJavaActivity", bundle));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CourseGuideDetailJavaActivity.class.getName(), started.getComponent().getClassName());
        return start(CourseGuideDetailJavaActivity.class, started);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    private static JsonObject card(String cardId, String name, String state) {
        JsonObject card = new JsonObject();
        // The row id joins P1 and the card id, the form planCard matches on.
        card.addProperty("id", "P1-" + cardId);
        card.addProperty("userId", "10001");
        card.addProperty("planUserId", "P1");
        card.addProperty("cardId", cardId);
        card.addProperty("lawName", "民法");
        card.addProperty("pointName", name);
        card.addProperty("cardType", "zy");
        card.addProperty("qCount", 0);
        card.addProperty("cardState", state);
        card.addProperty("planDay", TODAY);
        // finishTime is the current time in milliseconds, as text.
        card.addProperty("finishTime", String.valueOf(System.currentTimeMillis()));
        return card;
    }

    private static JsonObject planCard(String cardId) {
        for (JsonElement card : Backend.table("selfPlanCards")) {
            if (("P1-" + cardId).equals(card.getAsJsonObject().get("id").getAsString())) {
                return card.getAsJsonObject();
            }
        }
        // When no row has that id, the test fails with the card id as the message.
        throw new AssertionError(cardId);
    }
}
