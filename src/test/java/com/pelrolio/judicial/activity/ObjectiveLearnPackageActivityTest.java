/*
 * Runs ObjectiveLearnPackageActivity under Robolectric against the local Backend server, whose
 * base URL is passed to the app in the judicial.base.url system property for the whole class. The
 * single test signs in user 10001 and opens the screen with a plain intent. It waits for the top
 * grid, checks the product, icon and package counts, and checks that the bought-product card
 * starts hidden. It then writes purchase rows straight into the backend's xxbPurchases table and
 * pauses and resumes the screen so it shows the new state. Every controller a test builds goes
 * into opened and is destroyed after that test.
 */
package com.pelrolio.judicial.activity;

import static com.pelrolio.judicial.Screens.texts;
import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.R;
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

import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

/**
 * The objective learning package page as the recommendations open it (a plain intent), against
 * the backend stand-in: products, icons and packages, and what a purchase changes.
 */
@RunWith(RobolectricTestRunner.class)
public class ObjectiveLearnPackageActivityTest {

    /** The screens a test opened, closed after it. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Runs after each test and before stopBackend, so screens are torn down while the server still
     * answers.
     */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            // Controllers are left resumed by setup(), so the teardown walks the lifecycle down in
            // the normal order of pause, stop and destroy.
            screen.pause().stop().destroy();
        }
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        // Set once, before any screen is built, so every request the activity makes goes to the
        // local server that Backend.start() has just opened.
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared so a later test class cannot pick up the URL of a server that is already
        // stopped.
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void showsTheProductsIconsAndPackagesAndABoughtOneToStudy() {
        AppApplication.getInstance().setUserId("10001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ObjectiveLearnPackageActivity.class);
        ActivityController<ObjectiveLearnPackageActivity> controller =
                Robolectric.buildActivity(ObjectiveLearnPackageActivity.class, intent).setup();
        opened.add(controller);
        ObjectiveLearnPackageActivity activity = controller.get();
        // The loading view stands in the page's place until the answer arrives.
        waitFor(() -> activity.findViewById(R.id.gv_top) != null
                && ((GridView) activity.findViewById(R.id.gv_top)).getAdapter().getCount() == 2);
        GridView top = activity.findViewById(R.id.gv_top);
        GridView icons = activity.findViewById(R.id.gv_center);
        RecyclerView packages = activity.findViewById(R.id.recycler_view);
        // The backend's seeded data gives 3 packages and 2 icons.
        assertEquals(3, packages.getAdapter().getItemCount());
        assertEquals(2, icons.getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_buy_root).getVisibility());

        // A package not bought shows "join".
        assertTrue(texts(row(packages, 0)).containsAll(Arrays.asList("刑法学习包", "刑法考点精讲与练习", "299", "加入")));

        // Bought (given here by the test): the product's card replaces the grid, the package reads "study".
        buy("p1");
        buy("s1");
        // The purchases exist only in the backend table, so the test pauses and resumes the screen
        // to make it show them.
        controller.pause().resume();
        View root = activity.getWindow().getDecorView();
        waitFor(root, () -> activity.findViewById(R.id.rl_buy_root) != null
                && activity.findViewById(R.id.rl_buy_root).getVisibility() == View.VISIBLE);
        // top is the grid found earlier, so this checks that the same view has been hidden, not
        // that a new one was created.
        assertEquals(View.GONE, top.getVisibility());
        assertEquals("客观题系统强化班", ((TextView) activity.findViewById(R.id.tv_top_title)).getText().toString());
        assertTrue(texts(row(packages, 0)).contains("去学习"));
        assertTrue(texts(row(packages, 1)).contains("加入"));
    }

    /**
     * Appends a purchase row directly, bypassing any purchase flow, for user 10001, the same user
     * the test signs in.
     */
    private static void buy(String prodId) {
        JsonObject purchase = new JsonObject();
        purchase.addProperty("userId", "10001");
        purchase.addProperty("prodId", prodId);
        Backend.table("xxbPurchases").add(purchase);
    }

    /** The package row at position, after a layout pass of the list. */
    private static View row(RecyclerView list, int position) {
        // A RecyclerView binds no rows until it is measured and laid out. The width is fixed at
        // 1080 and the height is left UNSPECIFIED, so the list can take the height of all its rows
        // and lay out each one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // findViewHolderForAdapterPosition only finds rows that the layout above has bound.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
