/*
 * Checks InformationActivity's message list against the Backend, whose address goes into
 * judicial.base.url once for the class before any activity is built. Each test builds the activity
 * through start(), which keeps its controller so tearDown can destroy it. A message page opened
 * during a test is kept in page and destroyed first. Every check on the list goes through a
 * Screens.waitFor condition on the adapter's item count, because the list fills only as the
 * Backend's answers arrive. The refusal test swaps the messages route for one that fails, and puts
 * the list route back in finally so the class's other tests see the normal data.
 */
package com.pelrolio.judicial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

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
 * The activity messages: the paged list, the search by title and a message's page.
 */
@RunWith(RobolectricTestRunner.class)
public class InformationActivityTest {

    /**
     * Must match the path the activity requests, or the refusing route below would never be hit.
     */
    private static final String MESSAGES = "api/other/activitymessage/anon/get/messages";

    private ActivityController<InformationActivity> controller;
    /**
     * Stays null unless a test opens a message, which is why tearDown checks it.
     */
    private ActivityController<HtmlWebViewActivity> page;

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
        if (page != null) {
            page.pause().stop().destroy();
        }
        // Non-null here because every test calls start() first.
        controller.pause().stop().destroy();
    }

    @Test
    public void listsPagesSearchesAndOpensAMessage() {
        InformationActivity activity = start();
        View screen = activity.getWindow().getDecorView();
        RecyclerView list = activity.recyclerView;
        // The first page holds ten messages, so reaching 10 shows the first answer has landed.
        Screens.waitFor(screen, () -> list.getAdapter().getItemCount() == 10);

        // Calls the load-more handler directly instead of pulling the layout; the second page adds
        // one message, 10 + 1 = 11.
        activity.onLoadmore(activity.refreshLayout);
        Screens.waitFor(screen, () -> list.getAdapter().getItemCount() == 11);

        // The search by title: the five mock-exam messages.
        activity.searchEt.setText("模考");
        activity.searchTv.performClick();
        Screens.waitFor(screen, () -> list.getAdapter().getItemCount() == 5);
        // Also waits for position 0's holder to be laid out, because the click below needs its
        // itemView.
        Screens.waitFor(screen, () -> list.findViewHolderForAdapterPosition(0) != null
                && Screens.texts(list).contains("客观题模考活动2"));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_root_item).performClick();
        // Robolectric records the intent rather than starting the activity, so the test builds
        // HtmlWebViewActivity itself from it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HtmlWebViewActivity.class.getName(), intent.getComponent().getClassName());
        page = Robolectric.buildActivity(HtmlWebViewActivity.class, intent).setup();
        WebView web = page.get().findViewById(R.id.webView);
        // The page shows the message body through loadDataWithBaseURL, not a URL, so the check
        // reads that call's data.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("活动内容2"));
        // Opening the message is counted on the server: the second stored message's readNum must
        // reach 11.
        Screens.waitFor(() -> Backend.table("activityMessages").get(1).getAsJsonObject().get("readNum").getAsInt() == 11);
    }

    @Test
    public void loadingMoreSearchResultsAddsThemToTheFirstPage() {
        InformationActivity activity = start();
        View screen = activity.getWindow().getDecorView();
        RecyclerView list = activity.recyclerView;
        Screens.waitFor(screen, () -> list.getAdapter().getItemCount() == 10);

        activity.searchEt.setText("模考");
        activity.searchTv.performClick();
        Screens.waitFor(screen, () -> list.getAdapter().getItemCount() == 5);
        // All eleven titles hold 题: ten on the first page, one on the second.
        activity.searchEt.setText("题");
        activity.searchTv.performClick();
        // The second search replaces the five earlier results with a first page of ten instead of
        // adding to them.
        Screens.waitFor(screen, () -> list.getAdapter().getItemCount() == 10);
        // Loading more now pages through the 题 search, so its one remaining result brings the
        // count to 11.
        activity.onLoadmore(activity.refreshLayout);
        Screens.waitFor(screen, () -> list.getAdapter().getItemCount() == 11);
    }

    @Test
    public void refusedListShowsTheServersMessage() {
        Backend.route(MESSAGES, r -> {
            throw new Backend.Refusal(Backend.FAILED, "活动暂不可用");
        });
        try {
            InformationActivity activity = start();
            View screen = activity.getWindow().getDecorView();
            Screens.waitFor(screen, () -> Screens.texts(screen).contains("活动暂不可用"));
        } finally {
            // Backend routes outlive this test, so a refusing route left in place would break the
            // others in the class.
            Backend.route(MESSAGES, Backend.list("activityMessages"));
        }
    }

    private InformationActivity start() {
        controller = Robolectric.buildActivity(InformationActivity.class).setup();
        return controller.get();
    }
}
