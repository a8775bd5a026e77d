/*
 * Opens the study pack's camp screen through the StudyCampPackage route and checks its icon grid,
 * stage tabs and class rows against the local backend, which starts once for the class. The single
 * test waits until both grids have adapters. It then opens the first icon's web page in a
 * MyWebViewActivity built separately. After that it reads the first class row and switches to the
 * second stage.
 */
package com.pelrolio.judicial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.Screens;
import com.pelrolio.library.widgets.BrowserLayout;
import com.pelrolio.stubs.backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The study pack's study camp, as its route opens it: the icons, the stages and their classes
 * with their prices, none owned.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyCampPackageActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the class; the one test reads the backend's seeded data.
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void iconsStagesAndClassesWithTheirPrices() {
        AppApplication.getInstance().setUserId("10001");
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("class_id", "c1");
        bundle.putString("class_name", "刑法学习包");
        // openUri starts the activity from the application, so the intent is taken from the
        // application's shadow and built by hand below.
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://app/StudyCampPackage", bundle));
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<StudyCampPackageActivity> controller = Robolectric.buildActivity(StudyCampPackageActivity.class, intent).setup();
        StudyCampPackageActivity activity = controller.get();
        View screen = activity.getWindow().getDecorView();
        // The wait also needs gv_top to have an adapter, so both grids are filled before they are
        // read.
        Screens.waitFor(screen, () -> activity.findViewById(R.id.gv_tab) != null
                && ((GridView) activity.findViewById(R.id.gv_tab)).getAdapter().getCount() == 2
                && ((GridView) activity.findViewById(R.id.gv_top)).getAdapter() != null);
        GridView icons = activity.findViewById(R.id.gv_top);
        assertEquals(2, icons.getAdapter().getCount());
        assertTrue(Screens.texts(icons.getAdapter().getView(1, null, icons)).contains("班主任"));
        // 学习日历 opens its web page.
        icons.performItemClick(icons.getAdapter().getView(0, null, icons), 0, 0);
        ActivityController<MyWebViewActivity> web = Robolectric.buildActivity(MyWebViewActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        BrowserLayout browser = web.get().findViewById(R.id.common_web_browser_layout);
        assertEquals(Backend.baseUrl() + "pages/calendar.html", shadowOf(browser.getWebView()).getLastLoadedUrl());
        web.pause().stop().destroy();

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // A view holder at position 1 means both rows are laid out, so row 0 can be read.
        Screens.waitFor(screen, () -> list.findViewHolderForAdapterPosition(1) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // The user owns none of the classes, so the row shows its price and the buy button and
        // hides the learn button.
        assertEquals("¥199", ((TextView) row.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_buy).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_learn).getVisibility());

        // The second stage's classes.
        GridView tabs = activity.findViewById(R.id.gv_tab);
        tabs.performItemClick(tabs.getAdapter().getView(1, null, tabs), 1, 1);
        Screens.waitFor(screen, () -> list.getAdapter().getItemCount() == 1 && Screens.texts(list).contains("刑法强化班"));
        // Destroyed at the end of the test, as the class has no @After method.
        controller.pause().stop().destroy();
    }
}
