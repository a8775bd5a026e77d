/*
 * Starts ExperiencesActivity with no intent against the Backend and finds the tab whose fragment
 * has TAB_ID 1 among the support fragments. The first test loads that tab's list (10 items, then
 * 12 after a load-more), opens an item's HtmlWebViewActivity, and follows the read and praise
 * counts in the Backend's experiences table and the result intent the page leaves when it
 * finishes. The second replaces the list route with one that refuses and restores the table-backed
 * route afterwards. tearDown destroys the article page if one was opened, then the list screen.
 */
package com.pelrolio.judicial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelrolio.app.entity.experiences.ExperienceEntity;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.Screens;
import com.pelrolio.judicial.fragment.ExperiencesLawFragment;
import com.pelrolio.stubs.backend.Backend;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/**
 * The experiences by law: one tab a category with its paged list, and an article's page with its
 * read count, praise and moves to the neighbouring articles.
 */
@RunWith(RobolectricTestRunner.class)
public class ExperiencesActivityTest {

    /**
     * The list endpoint's path, used both to replace its route and to restore it.
     */
    private static final String LIST = "api/other/passexperlist/anon/list";

    private ActivityController<ExperiencesActivity> controller;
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
        // Destroyed unconditionally, so every test must call start first.
        controller.pause().stop().destroy();
    }

    @Test
    public void tabsListTheirPagesAndAnArticleIsReadPraisedAndPaged() {
        ExperiencesActivity activity = start();
        View screen = activity.getWindow().getDecorView();
        // The list may exist before its adapter is set, so list returns null until then; 10 items
        // is the first page.
        Screens.waitFor(screen, () -> list(activity) != null && list(activity).getAdapter().getItemCount() == 10);
        RecyclerView list = list(activity);
        assertTrue(Screens.texts(screen).contains("刑法"));
        assertTrue(Screens.texts(screen).contains("民法"));

        // The next page of the first category.
        ExperiencesLawFragment law = firstTab(activity);
        // Calls the fragment's load-more handler directly instead of scrolling; the list should
        // grow from 10 to 12.
        law.onLoadmore((SmartRefreshLayout) law.getView().findViewById(R.id.refreshLayout));
        Screens.waitFor(screen, () -> list.getAdapter().getItemCount() == 12);

        // Rows are bound after layout, so the holder for position 0 can be null at first.
        Screens.waitFor(screen, () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_root_item).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HtmlWebViewActivity.class.getName(), intent.getComponent().getClassName());

        page = Robolectric.buildActivity(HtmlWebViewActivity.class, intent).setup();
        HtmlWebViewActivity article = page.get();
        WebView web = article.findViewById(R.id.webView);
        // The article's content goes through loadDataWithBaseURL, which the WebView's shadow
        // records.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("刑法经验正文1"));
        assertEquals("上一条：没有上一条", text(article, R.id.last));
        assertEquals("下一条：刑法过关经验第2篇", text(article, R.id.next));
        // The first article has no previous one, so that move is disabled.
        assertFalse(article.findViewById(R.id.last).isEnabled());
        // Waits until the Backend's record for e1 shows 11 reads, the count this test expects once
        // the article has been opened.
        Screens.waitFor(() -> experience("e1").get("readNum").getAsInt() == 11);

        article.findViewById(R.id.ll_zan).performClick();
        // The praise count is read from the page's own field once the answer arrives, then checked
        // in the Backend as well.
        Screens.waitFor(() -> "2".equals(article.tvZan.getText().toString()));
        assertEquals(2, experience("e1").get("praiseNum").getAsInt());

        // The next article is loaded into the same page and web view; no new activity is built.
        article.findViewById(R.id.next).performClick();
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("刑法经验正文2"));
        assertEquals("上一条：刑法过关经验第1篇", text(article, R.id.last));
        Screens.waitFor(() -> experience("e2").get("readNum").getAsInt() == 21);

        // Back on the list, the praise and the browsed marks come with it.
        article.finish();
        // The result is read back from the shadow after finish, with RESULT_OK expected.
        Intent result = shadowOf(article).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(article).getResultCode());
        ArrayList<ExperienceEntity> back = result.getParcelableArrayListExtra("object");
        // Item 0 is e1, praised above, and item 1 is e2, opened by the move to the next article.
        assertTrue(back.get(0).isZan());
        assertTrue(back.get(1).isBrowse());
    }

    @Test
    public void refusedListShowsTheServersMessage() {
        // Every request to the list path now throws a Refusal carrying FAILED and the message the
        // screen should show.
        Backend.route(LIST, r -> {
            throw new Backend.Refusal(Backend.FAILED, "经验暂不可用");
        });
        try {
            ExperiencesActivity activity = start();
            View screen = activity.getWindow().getDecorView();
            Screens.waitFor(screen, () -> Screens.texts(screen).contains("经验暂不可用"));
        } finally {
            // Restored in finally with the table-backed list, so later tests get the normal route
            // even if this one fails.
            Backend.route(LIST, Backend.list("experiences", "tab"));
        }
    }

    private ExperiencesActivity start() {
        controller = Robolectric.buildActivity(ExperiencesActivity.class).setup();
        return controller.get();
    }

    /** The first category's list, once it has its adapter. */
    private static RecyclerView list(ExperiencesActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only the fragment with TAB_ID 1 that already has a view is used; before that the
            // search returns null.
            if ("1".equals(fragment.getArguments().getString(ExperiencesLawFragment.TAB_ID)) && fragment.getView() != null) {
                RecyclerView list = fragment.getView().findViewById(R.id.recyclerview);
                return list.getAdapter() == null ? null : list;
            }
        }
        return null;
    }

    private static ExperiencesLawFragment firstTab(ExperiencesActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if ("1".equals(fragment.getArguments().getString(ExperiencesLawFragment.TAB_ID))) {
                return (ExperiencesLawFragment) fragment;
            }
        }
        // Unlike list, a missing tab fails the test at once.
        throw new AssertionError("no first tab");
    }

    private static JsonObject experience(String id) {
        // Reads the table on every call, so waitFor sees the Backend's latest counts.
        for (int i = 0; i < Backend.table("experiences").size(); i++) {
            JsonObject record = Backend.table("experiences").get(i).getAsJsonObject();
            if (record.get("id").getAsString().equals(id)) {
                return record;
            }
        }
        throw new AssertionError("no experience " + id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
