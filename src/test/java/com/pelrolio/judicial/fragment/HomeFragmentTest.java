/*
 * Runs HomeFragment inside QuestionCollectionFragmentTest.Host against a Backend that is started
 * once for the class, with its address published through the judicial.base.url system property.
 * Each test calls show() to set up the host and attach the fragment synchronously. It then waits
 * until the grid has an adapter, because the entries arrive later. Two tests replace the FUNCTIONS
 * route for a while and put Backend.list("homeFunctions") back in a finally block, because the
 * backend outlives each test and a leftover route would reach the next one. tearDown destroys the
 * host and, when one was built, the preparations screen.
 */
package com.pelrolio.judicial.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.pelrolio.app.base.BaseWebActivity;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.Screens;
import com.pelrolio.judicial.activity.ExperiencesActivity;
import com.pelrolio.judicial.activity.InformationActivity;
import com.pelrolio.judicial.activity.PreparationsActivity;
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
 * The older home page, which nothing in the app creates, built directly: its function buttons and
 * grid, its headline, and the preparations page it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Route of the function entries that the reordering and refusal tests override and then
     * reinstate.
     */
    private static final String FUNCTIONS = "api/sp/splb/spProdLb/anon/getProdLbList1";

    /**
     * Assigned by show(); tearDown calls pause() on it without a null check, so every test must
     * call show() before it ends.
     */
    private ActivityController<QuestionCollectionFragmentTest.Host> host;
    /**
     * Only the first test builds this; JUnit makes a fresh instance per test, so it stays null
     * elsewhere and tearDown skips it.
     */
    private ActivityController<PreparationsActivity> preparations;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The address must be published before any test builds a screen, and Backend.start()
        // returns the address to publish.
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        // Clearing the property keeps the address from reaching test classes that run later in the
        // same JVM.
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @After
    public void tearDown() {
        if (preparations != null) {
            preparations.pause().stop().destroy();
        }
        // The host is destroyed after the preparations screen it started.
        host.pause().stop().destroy();
    }

    @Test
    public void functionsAndHeadlineOpenTheirScreens() {
        QuestionCollectionFragmentTest.Host activity = show();
        // The decor view is the whole window, so the wait below can see the grid as soon as the
        // loading view gives way.
        View screen = activity.getWindow().getDecorView();
        // The loading view stands in for the page until the entries arrive.
        Screens.waitFor(screen, () -> activity.findViewById(R.id.gridView) != null
                && ((GridView) activity.findViewById(R.id.gridView)).getAdapter() != null);
        assertEquals("法考备考", text(activity, R.id.tv_title_left));
        assertEquals("活动资讯", text(activity, R.id.tv_title_right));
        assertEquals("备考资料一站看", text(activity, R.id.tv_content_left));
        // The grid holds the entries after the first two, by their order.
        GridView grid = activity.findViewById(R.id.gridView);
        // Positions 0 and 3 are the first and last of the four cells; getView with a null
        // convertView builds each cell fresh, so its texts can be read without laying the grid
        // out.
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("图书商城", Screens.texts(grid.getAdapter().getView(0, null, grid)).get(0));
        assertEquals("免费课", Screens.texts(grid.getAdapter().getView(3, null, grid)).get(0));
        // The headline is matched by text anywhere under marqueeView, not by its position.
        assertTrue(Screens.texts(activity.findViewById(R.id.marqueeView)).contains("法考报名时间公布"));

        activity.findViewById(R.id.sv_right).performClick();
        // getNextStartedActivity removes the intent it returns, so the next call sees only the
        // headline's intent.
        assertEquals(InformationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ((ViewGroup) activity.findViewById(R.id.marqueeView)).getChildAt(0).performClick();
        Intent headline = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), headline.getComponent().getClassName());
        assertEquals(Backend.baseUrl() + "pages/news-signup.html", headline.getStringExtra("BUNDLE_KEY_URL"));

        // The preparations page: its timeline page and the experiences.
        activity.findViewById(R.id.sv_left).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreparationsActivity.class.getName(), intent.getComponent().getClassName());
        // The captured intent is replayed into a real PreparationsActivity, so its extras reach
        // it; the controller is kept for tearDown.
        preparations = Robolectric.buildActivity(PreparationsActivity.class, intent).setup();
        PreparationsActivity page = preparations.get();
        RecyclerView rows = page.findViewById(R.id.recyclerview);
        // Waiting for position 1 makes sure both rows clicked below are bound before the count of
        // 5 is checked.
        Screens.waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals(5, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent timeline = shadowOf(page).getNextStartedActivity();
        // Only the suffix is compared, so the base address does not matter.
        assertTrue(timeline.getStringExtra("BUNDLE_KEY_URL").endsWith("/bigEvent.html"));
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(ExperiencesActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theButtonsShowTheLowestSortedEntriesTheyOpen() {
        // The entries come last sort first: the buttons hold the two lowest sort values all the same.
        Backend.route(FUNCTIONS, r -> {
            // The table is copied back to front on each request; the table itself is left
            // unchanged.
            JsonArray entries = Backend.table("homeFunctions");
            JsonArray reversed = new JsonArray();
            for (int i = entries.size() - 1; i >= 0; i--) {
                reversed.add(entries.get(i));
            }
            return reversed;
        });
        try {
            QuestionCollectionFragmentTest.Host activity = show();
            Screens.waitFor(activity.getWindow().getDecorView(), () -> activity.findViewById(R.id.gridView) != null
                    && ((GridView) activity.findViewById(R.id.gridView)).getAdapter() != null);
            // The title and the target are the same as in functionsAndHeadlineOpenTheirScreens.
            assertEquals("法考备考", text(activity, R.id.tv_title_left));
            activity.findViewById(R.id.sv_left).performClick();
            assertEquals(PreparationsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Restores the default route even when an assertion throws, because the backend is
            // shared by the whole class.
            Backend.route(FUNCTIONS, Backend.list("homeFunctions"));
        }
    }

    @Test
    public void refusedFunctionsShowTheServersMessage() {
        Backend.route(FUNCTIONS, r -> {
            // Every request to FUNCTIONS is refused with Backend.FAILED. The test passes once the
            // refusal's message appears anywhere in the window.
            throw new Backend.Refusal(Backend.FAILED, "首页暂不可用");
        });
        try {
            QuestionCollectionFragmentTest.Host activity = show();
            View screen = activity.getWindow().getDecorView();
            Screens.waitFor(screen, () -> Screens.texts(screen).contains("首页暂不可用"));
        } finally {
            Backend.route(FUNCTIONS, Backend.list("homeFunctions"));
        }
    }

    private QuestionCollectionFragmentTest.Host show() {
        host = Robolectric.buildActivity(QuestionCollectionFragmentTest.Host.class);
        // The theme is set before setup because Android applies an activity's theme before its
        // views are created.
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        // commitNow attaches the fragment at once, so its views exist when show() returns.
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new HomeFragment()).commitNow();
        return host.get();
    }

    private static String text(QuestionCollectionFragmentTest.Host activity, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // view is absent.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
