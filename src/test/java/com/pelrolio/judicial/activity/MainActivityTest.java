/*
 * Checks SplashActivity and MainActivity with its bottom tabs against the Backend. Every expected
 * name, countdown time, store category and user comes from a Backend table, so the assertions
 * follow the data. Tests build MainActivity through start(), which keeps the controller. tearDown
 * first runs the main looper for a second through settle(), so late answers reach a live activity,
 * then destroys it. Tab taps go through tab(), which clicks a child of the bottom tab bar and
 * idles the looper before any check. The refused-countdown test swaps the countdown route and
 * restores it in finally, because routes last for the whole class.
 */
package com.pelrolio.judicial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.Screens;
import com.pelrolio.library.widgets.XViewPager;
import com.pelrolio.mediacomponent.activity.HdfsPlayerActivity;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The launch screen and the main screen with its bottom tabs, in the app as MyAppApplication sets
 * it up, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String COUNTDOWN = "api/other/examinecountdown/anon/get";

    /**
     * Stays null in the splash test, which never calls start(); tearDown checks for that.
     */
    private ActivityController<MainActivity> controller;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Before the application is created, so HttpClient picks the stand-in's address.
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @After
    public void tearDown() {
        // The answers still on their way reach the screen while it is there.
        settle();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void launchScreenOpensTheMainScreenOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits until the splash has started something, without removing it from the shadow's
        // queue.
        Screens.waitFor(splash.getWindow().getDecorView(), () -> shadowOf(splash).peekNextStartedActivity() != null);
        // Past the two seconds as well: the answer and the delay open it only once between them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The first getNextStartedActivity took the only intent, so a second start by the delay
        // would show up here as non-null.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeTabShowsTheMenusAndTheExamCountdown() {
        MainActivity main = start();
        View screen = main.getWindow().getDecorView();
        JsonObject countdown = Backend.table("examCountdowns").get(0).getAsJsonObject();
        // Waits for both the countdown time and the second menu group, so both answers are on
        // screen before the texts are read.
        Screens.waitFor(screen, () -> Screens.texts(screen).contains(countdown.get("examTime").getAsString())
                && Screens.texts(screen).contains(menuName(1)));
        // Read once after the wait, then checked against each group name and each name in its
        // twoMenuList.
        List<String> texts = Screens.texts(screen);
        for (JsonElement group : Backend.table("appMenus")) {
            assertTrue(texts.contains(group.getAsJsonObject().get("name").getAsString()));
            for (JsonElement item : group.getAsJsonObject().getAsJsonArray("twoMenuList")) {
                assertTrue(texts.contains(item.getAsJsonObject().get("name").getAsString()));
            }
        }
        // Signed out: no punch.
        assertEquals("打卡", text(main, R.id.tv_toolbar_right_tab));
    }

    @Test
    public void freeCourseRowsOpenTheirOwnCourses() {
        MainActivity main = start();
        // The loading view stands in for the page until the menus arrive.
        Screens.waitFor(main.getWindow().getDecorView(), () -> main.findViewById(R.id.gv_list2) != null
                && ((GridView) main.findViewById(R.id.gv_list2)).getCount() == 2);
        GridView rows = main.findViewById(R.id.gv_list2);
        // 刑法精讲, then 民法精讲: each opens the player on its own law's sections.
        String[] firstSections = {"第一讲 刑法总则", "第一讲 民法总则"};
        for (int i = 0; i < 2; i++) {
            // Each click starts HdfsPlayerActivity, and the test builds it from the recorded
            // intent to see which sections it loads.
            rows.performItemClick(null, i, 0);
            ActivityController<HdfsPlayerActivity> course = Robolectric.buildActivity(HdfsPlayerActivity.class,
                    shadowOf(main).getNextStartedActivity()).setup();
            View page = course.get().getWindow().getDecorView();
            String section = firstSections[i];
            Screens.waitFor(page, () -> Screens.texts(page).contains(section));
            // Destroyed before the next round so only one player lives at a time.
            course.pause().stop().destroy();
        }
    }

    @Test
    public void signedInUserIsPunchedInForTheDay() {
        // Signs in as the first user before the screen starts, so the punch request goes out on
        // creation.
        AppApplication.getInstance().setUserId(Backend.table("users").get(0).getAsJsonObject().get("id").getAsString());
        MainActivity main = start();
        Screens.waitFor(main.getWindow().getDecorView(), () -> "已打卡".equals(text(main, R.id.tv_toolbar_right_tab)));
        // Back on the screen later the same day, the stored punch date still counts.
        controller.pause().resume();
        assertEquals("已打卡", text(main, R.id.tv_toolbar_right_tab));
    }

    @Test
    public void onlineCourseTabShowsTheCoursePageWithoutTheHeader() {
        MainActivity main = start();
        // Position 1 is the online course tab.
        tab(main, 1);
        XViewPager pager = main.findViewById(R.id.home_container);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.GONE, main.findViewById(R.id.common_toolbar).getVisibility());
        assertTrue(Screens.texts(pager).contains("在线网课"));
        WebView web = main.findViewById(R.id.online_course_webview);
        // Only the end of the URL is checked, so the host the page comes from does not matter.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/app360.html"));
    }

    @Test
    public void storeTabShowsTheStoresCategories() {
        MainActivity main = start();
        // Position 3 is the store tab; its category comes from the first storeTypes row.
        tab(main, 3);
        View screen = main.getWindow().getDecorView();
        String category = Backend.table("storeTypes").get(0).getAsJsonObject().get("name").getAsString();
        Screens.waitFor(screen, () -> Screens.texts(screen).contains(category));
        assertEquals(3, ((XViewPager) main.findViewById(R.id.home_container)).getCurrentItem());
    }

    @Test
    public void mineTabShowsTheSignedInUser() {
        JsonObject user = Backend.table("users").get(0).getAsJsonObject();
        AppApplication.getInstance().setUserId(user.get("id").getAsString());
        MainActivity main = start();
        // Position 4 is the mine tab, which shows the signed-in user's ncName.
        tab(main, 4);
        View screen = main.getWindow().getDecorView();
        Screens.waitFor(screen, () -> Screens.texts(screen).contains(user.get("ncName").getAsString()));
        assertEquals(4, ((XViewPager) main.findViewById(R.id.home_container)).getCurrentItem());
    }

    @Test
    public void secondBackPressWithinASecondLeaves() {
        MainActivity main = start();
        // The same event is sent twice straight away, so the second press falls inside the
        // one-second window.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // The first press only shows this toast and keeps the screen open.
        assertEquals("再按一次返回桌面", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void refusedCountdownLeavesTheHeaderEmpty() {
        // Set on the Backend's side and read from the test thread, so it is an AtomicBoolean.
        AtomicBoolean asked = new AtomicBoolean();
        Backend.route(COUNTDOWN, r -> {
            asked.set(true);
            throw new Backend.Refusal(Backend.FAILED, "没有找到");
        });
        try {
            MainActivity main = start();
            View screen = main.getWindow().getDecorView();
            // Waits until the countdown was requested and the menus are shown, so the refusal has
            // at least been sent.
            Screens.waitFor(screen, () -> asked.get() && Screens.texts(screen).contains(menuName(1)));
            // Time for the refusal to reach the screen.
            settle();
            // A refused countdown must leave the left header text empty rather than show the
            // server's message.
            assertEquals("", text(main, R.id.tv_toolbar_left));
        } finally {
            Backend.route(COUNTDOWN, Backend.get("examCountdowns"));
        }
    }

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Taps the bottom tab at position. */
    private static void tab(MainActivity main, int position) {
        // The first child of tl_bottom holds the tab views, so position indexes the tabs directly.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tl_bottom)).getChildAt(0);
        tabs.getChildAt(position).performClick();
        // Idling lets the pager's page change run before the caller checks getCurrentItem.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** The name of the home menu group at index. */
    private static String menuName(int index) {
        return Backend.table("appMenus").get(index).getAsJsonObject().get("name").getAsString();
    }

    /** Runs the main looper for a second. */
    private static void settle() {
        // 100 rounds of 10 ms make about one second, idling each time so work posted from other
        // threads runs on the main looper.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Turns an interrupt into a test failure, since settle cannot throw checked
                // exceptions.
                throw new AssertionError(e);
            }
        }
    }
}
