/*
 * Checks the free class list against the backend's freeClasses table. The list is opened through
 * its router URI, and the test waits for the year tabs and the expandable list of phases. Each
 * phase's laws and teacher grids are read straight from the adapter. Tapping a teacher's grid cell
 * starts the class player with extras for the class id, upload days, law and phase, and the
 * explain button starts the explanation page. A second test empties the table to get the error
 * message, then puts the rows back in a finally block.
 */
package com.pelrolio.mediacomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.google.gson.JsonArray;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.judicial.Screens;
import com.pelrolio.mediacomponent.MediaHomeActivity;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.applike.MediaHomeApplike;
import com.pelrolio.stubs.backend.Backend;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The free class lists (route media/mediaList): a tab a year, the year's phases and laws with
 * each teacher's class, which opens the class's player; the explanation button.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaListActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // The server's base URL reaches the app through this system property, set once for the
        // class.
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Robolectric makes a new application per test, so the applike runs again here each time.
        new MediaHomeApplike().onCreate();
    }

    @Test
    public void listsTheYearsClassesAndOpensATeachersClass() {
        MediaListActivity list = open();
        View root = list.getWindow().getDecorView();
        // groupCount is -1 until the expandable list and its adapter exist, so the wait needs both
        // the year tab and two phase groups.
        Screens.waitFor(root, () -> Screens.texts(root).contains("2024") && groupCount(list) == 2);
        assertTrue(Screens.texts(root).contains("2025"));

        // 2025: the basic phase with civil and criminal law, then the intensive phase.
        ExpandableListView phases = list.findViewById(R.id.paper_list);
        // Row views are made straight from the adapter with no view to reuse, so rows are read
        // without scrolling or expanding the list.
        ExpandableListAdapter adapter = phases.getExpandableListAdapter();
        assertEquals("基础阶段", Screens.texts(adapter.getGroupView(0, false, null, phases)).get(0));
        assertEquals(2, adapter.getChildrenCount(0));
        View civil = adapter.getChildView(0, 0, false, null, phases);
        assertTrue(Screens.texts(civil).contains("民法"));
        // Each law row holds a grid of teachers; getView on the grid's adapter builds the first
        // teacher's cell.
        GridView teachers = civil.findViewById(R.id.gridView);
        View teacher = teachers.getAdapter().getView(0, null, teachers);
        assertTrue(Screens.texts(teacher).contains("张老师"));
        assertTrue(Screens.texts(teacher).contains("30天"));

        // The teacher's class opens its player with the class and its uploaded days (two so far).
        teachers.performItemClick(teacher, 0, 0);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaHomeActivity.class.getName(), started.getComponent().getClassName());
        // The extras are all strings, so the upload day count arrives as "2", not as an int.
        assertEquals("fc2501", started.getStringExtra(MediaHomeActivity.MEDIA_CLASS_ID));
        assertEquals("2", started.getStringExtra(MediaHomeActivity.MEDIA_UPLOAD_DAYS));
        assertEquals("民法", started.getStringExtra(MediaHomeActivity.MEDIA_LAW));
        assertEquals("基础阶段", started.getStringExtra(MediaHomeActivity.MEDIA_PHASES_NAME));

        // The explanation button opens the explanation page.
        list.findViewById(R.id.ib_explain_rightbtn2).performClick();
        // The player's intent was already popped above, so the next started activity is the one
        // from the explain button.
        assertEquals(MediaExplainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noYearToShowIsAnError() {
        // A deep copy is kept because the rows are removed from the live table below; the finally
        // block restores them even if the wait fails.
        JsonArray classes = Backend.table("freeClasses").deepCopy();
        // Removing index 0 until the array is empty clears the same JsonArray that Backend.table
        // returns, instead of replacing it.
        while (Backend.table("freeClasses").size() > 0) {
            Backend.table("freeClasses").remove(0);
        }
        try {
            MediaListActivity list = open();
            View root = list.getWindow().getDecorView();
            // With no year to show, the page displays the common error message, read from
            // resources so the check follows the string.
            Screens.waitFor(root, () -> Screens.texts(root).contains(app.getString(R.string.common_error_friendly_msg)));
        } finally {
            Backend.table("freeClasses").addAll(classes);
        }
    }

    private MediaListActivity open() {
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://media/mediaList", null));
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(MediaListActivity.class, started).setup().get();
    }

    private static int groupCount(MediaListActivity list) {
        ExpandableListView phases = list.findViewById(R.id.paper_list);
        // -1 stands for "not built yet", which is different from a loaded list with no groups.
        return phases == null || phases.getExpandableListAdapter() == null ? -1
                : phases.getExpandableListAdapter().getGroupCount();
    }
}
