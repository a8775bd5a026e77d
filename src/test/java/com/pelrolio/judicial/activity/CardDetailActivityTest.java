/*
 * Opens CardDetailActivity through UIRouter's app/CardDetail route with a Bundle of class, card,
 * plan and stage ids, builds the started intent into an activity, and checks what it shows once
 * the Backend's answers arrive. Every opened controller is kept in opened and torn down after each
 * test. The Backend is started once per class with its address in judicial.base.url, and each test
 * signs in as user 10001 first. Cards c1, c2 and c9 cover a card still to study, a tested card and
 * one that makes the screen show the friendly error message.
 */
package com.pelrolio.judicial.activity;

import static com.pelrolio.judicial.Screens.texts;
import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.utils.LearnTimeUtils;
import com.pelrolio.judicial.R;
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

import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

/**
 * A study card's details as the course plans open it (route app/CardDetail), against the backend
 * stand-in, and the legal provisions page it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class CardDetailActivityTest {

    /** The screens a test opened, closed after it. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            // Each screen goes through pause, stop and destroy in that order, as
            // ActivityController's lifecycle requires.
            screen.pause().stop().destroy();
        }
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before the server stops, so later test classes do not pick up the address of a
        // stopped server.
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Before
    public void signIn() {
        // Set before the test opens any screen, so the screen's requests carry this user.
        AppApplication.getInstance().setUserId("10001");
    }

    @Test
    public void showsTheCardFollowsTheVideoAndOpensTheProvisions() {
        CardDetailActivity activity = open("c1");
        View root = activity.getWindow().getDecorView();
        // waitFor keeps running the main looper while the card arrives from another thread; on
        // timeout its message lists the screen's texts.
        waitFor(root, () -> texts(root).contains("刑法总论：犯罪构成"));
        assertTrue(texts(root).containsAll(Arrays.asList("开始学习", "内含3道题目", "相关真题", "相关法条")));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_result).getVisibility());

        // The player reports the video watched to its end; back on the card it reads "review".
        LearnTimeUtils.postZxxTime(activity, "c1", "pl1", 600, 600);
        // Waits until the Backend has stored a study record for c1, so the reload below has
        // something new to show.
        waitFor(() -> Backend.table("studyRecords").toString().contains("\"cardId\":\"c1\""));
        // Pausing and resuming the first screen re-runs its resume path, which lets the card load
        // again with the new record.
        opened.get(0).pause().resume();
        waitFor(root, () -> texts(root).contains("复习"));

        activity.findViewById(R.id.rl_ft).performClick();
        // Under Robolectric the click only queues the intent; the test builds that activity
        // itself.
        Intent provisions = shadowOf(activity).getNextStartedActivity();
        assertEquals(CurrencyTextActivity.class.getName(), provisions.getComponent().getClassName());
        // Added to opened so closeScreens destroys it as well.
        ActivityController<CurrencyTextActivity> textScreen = Robolectric.buildActivity(CurrencyTextActivity.class, provisions).setup();
        opened.add(textScreen);
        CurrencyTextActivity text = textScreen.get();
        assertTrue(texts(text.getWindow().getDecorView()).containsAll(Arrays.asList(
                "相关法条", "第十三条 一切危害国家主权、领土完整和安全……都是犯罪。")));
    }

    @Test
    public void aTestedCardShowsItsResultAndHidesEmptyRows() {
        CardDetailActivity activity = open("c2");
        View root = activity.getWindow().getDecorView();
        waitFor(root, () -> texts(root).contains("民法总则：民事法律行为"));
        assertTrue(texts(root).containsAll(Arrays.asList("已完成", "50%", "2", "1")));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_test).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_zt).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_ft).getVisibility());
    }

    @Test
    public void anUnknownCardShowsTheErrorAndEmptyTextOnlyAToast() {
        CardDetailActivity activity = open("c9");
        View root = activity.getWindow().getDecorView();
        // Read from resources, so the check follows the string whatever its wording.
        String friendly = activity.getString(R.string.common_error_friendly_msg);
        waitFor(root, () -> texts(root).contains(friendly));

        // Built by hand with an empty content extra rather than reached from a card.
        Intent empty = new Intent(RuntimeEnvironment.getApplication(), CurrencyTextActivity.class)
                .putExtra("title", "相关法条").putExtra("content", "");
        opened.add(Robolectric.buildActivity(CurrencyTextActivity.class, empty).setup());
        // The toast is read right after setup, with no waiting in between.
        assertEquals("数据异常", ShadowToast.getTextOfLatestToast());
    }

    private CardDetailActivity open(String cardId) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle args = new Bundle();
        args.putString("class_id", "k1");
        args.putString("card_id", cardId);
        args.putString("plan_id", "pl1");
        args.putString("stage_name", "阶段一");
        // The assertion stops the test here if openUri reports false, before a null intent is used
        // below.
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://app/CardDetail", args));
        // The router is called with the application, so the started intent is read from the
        // application's shadow, not from an activity's.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CardDetailActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<CardDetailActivity> screen = Robolectric.buildActivity(CardDetailActivity.class, started).setup();
        opened.add(screen);
        return screen.get();
    }
}
