/*
 * Checks LiveListActivity against the Backend started once for the class: the list of three
 * broadcasts, and the web page each row opens. A tap records an intent for BaseWebActivity whose
 * extras carry the page URL and title, and the test reads those extras instead of opening the
 * page. The refusal test swaps the list route for one that fails and checks the server's message
 * reaches the screen. Its finally block restores the route, so a later test sees the broadcasts
 * again.
 */
package com.pelrolio.judicial.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrolio.app.base.BaseWebActivity;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.Screens;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The live list: the broadcasts, and the web page of a live or of its playback.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveListActivityTest {

    private static final String LIVES = "api/other/examlivebroadcast/anon/mobile/get/list";

    private ActivityController<LiveListActivity> controller;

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
        // Every test calls start(), so the controller is set here.
        controller.pause().stop().destroy();
    }

    @Test
    public void listsTheBroadcastsAndOpensTheirPages() {
        LiveListActivity activity = start();
        View screen = activity.getWindow().getDecorView();
        RecyclerView list = activity.recyclerView;
        // Also waits for the holder at position 1, because both of the first two rows are clicked
        // below.
        Screens.waitFor(screen, () -> list.getAdapter().getItemCount() == 3
                && list.findViewHolderForAdapterPosition(1) != null);
        // Index 1 is the second text Screens.texts finds in the first row, which holds the
        // teacher's name.
        assertEquals("张老师", Screens.texts(list.findViewHolderForAdapterPosition(0).itemView).get(1));

        // A live without playback opens its live page; one with a page for its playback opens that.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent live = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), live.getComponent().getClassName());
        // The expected URL is the Backend's base address plus the page path, built from the
        // liveLink of the first broadcast.
        assertEquals(Backend.baseUrl() + "pages/live-l1.html", live.getStringExtra("BUNDLE_KEY_URL"));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The second broadcast has a playback page, so its click opens back-l2.html instead of its
        // live page.
        Intent playback = shadowOf(activity).getNextStartedActivity();
        assertEquals(Backend.baseUrl() + "pages/back-l2.html", playback.getStringExtra("BUNDLE_KEY_URL"));
        assertEquals("民法回放精讲", playback.getStringExtra("BUNDLE_KEY_TITLE"));
    }

    @Test
    public void refusedListShowsTheServersMessage() {
        Backend.route(LIVES, r -> {
            throw new Backend.Refusal(Backend.FAILED, "直播暂不可用");
        });
        try {
            LiveListActivity activity = start();
            View screen = activity.getWindow().getDecorView();
            Screens.waitFor(screen, () -> Screens.texts(screen).contains("直播暂不可用"));
        } finally {
            // Restores the route as the class uses it, with liveLink and backLink passed through
            // Backend.served; that is why the expected URLs above begin with Backend.baseUrl().
            Backend.route(LIVES, Backend.served(Backend.list("liveBroadcasts"), "liveLink", "backLink"));
        }
    }

    private LiveListActivity start() {
        controller = Robolectric.buildActivity(LiveListActivity.class).setup();
        return controller.get();
    }
}
