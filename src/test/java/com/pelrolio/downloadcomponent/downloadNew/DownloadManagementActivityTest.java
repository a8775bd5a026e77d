/*
 * Opens the download manager by its route and checks the year page built from finished objective
 * downloads. Each test first starts batch downloads through Downloads and, where needed, blocks
 * until they finish, then opens the activity with an empty Bundle. The first test polls until the
 * expandable list has an adapter. It then reads the single group's law grid and taps a law, which
 * should start the media list with law name, class type and current year. After that it switches
 * tabs to reach the empty page. The second test holds downloads so nothing finishes, and the
 * screen should show only its empty page.
 */
package com.pelrolio.downloadcomponent.downloadNew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.GridView;

import com.flyco.tablayout.SegmentTabLayout;
import com.pelrolio.downloadcomponent.Downloads;
import com.pelrolio.downloadcomponent.R;
import com.pelrolio.judicial.Screens;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The download manager, opened by its route: a page a year of finished objective downloads, with
 * their phases and laws.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagementActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // The stub backend's URL is set as judicial.base.url once for the whole class, before any
        // screen opens.
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        // The property is cleared before the backend stops, so later classes don't inherit this
        // URL.
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    /** Before as well: tests of other screens leave tasks in the process-wide download manager. */
    @Before
    @After
    public void clear() {
        Downloads.clear();
    }

    @Test
    public void theYearPageListsTheDownloadedLawsAndOpensTheirMedia() {
        // Two batches of one file each, under two different law names, give the grid two entries.
        Downloads.downloadAll(Downloads.batch("mp3", "民法", "civil-01.mp3"));
        Downloads.downloadAll(Downloads.batch("mp3", "刑法", "criminal-01.mp3"));
        // Both files are waited on until finished before the screen opens, so the page is built
        // only from finished records.
        Downloads.finished("civil-01.mp3");
        Downloads.finished("criminal-01.mp3");

        DownloadManagementActivity activity = open();
        // The data area is already visible when open returns, even before the list is filled.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.data_parent).getVisibility());
        // The list's adapter may not yet be set when open returns, so the test polls for both the
        // view and its adapter.
        Screens.waitFor(() -> activity.findViewById(R.id.download_management_elv) != null
                && ((ExpandableListView) activity.findViewById(R.id.download_management_elv)).getExpandableListAdapter() != null);
        ExpandableListView years = activity.findViewById(R.id.download_management_elv);
        // Batch downloads carry no phase: one group, with both laws in its grid.
        assertEquals(1, years.getExpandableListAdapter().getGroupCount());
        // With a null convertView, getChildView builds a fresh grid for child 0 of group 0,
        // holding that group's laws.
        GridView laws = (GridView) years.getExpandableListAdapter().getChildView(0, 0, true, null, years);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < laws.getAdapter().getCount(); i++) {
            names.add((String) laws.getAdapter().getItem(i));
        }
        // Sorted because the grid's order is not what is under test; only its contents are.
        Collections.sort(names);
        assertEquals("[刑法, 民法]", names.toString());

        // The grid order is not fixed, so the index of 民法 is found first: for a grid [刑法, 民法] item
        // 0 is not 民法 and civil becomes 1.
        int civil = laws.getAdapter().getItem(0).equals("民法") ? 0 : 1;
        laws.performItemClick(laws.getAdapter().getView(civil, null, laws), civil, civil);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadObjectiveMediaActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("民法", started.getStringExtra("lawName"));
        // getIntExtra defaults to 0 here, so a missing classType fails the assertion instead of
        // passing silently.
        assertEquals(1, started.getIntExtra("classType", 0));
        // The year extra is the current calendar year as a string, matching the page's single year
        // group.
        assertEquals("" + Calendar.getInstance().get(Calendar.YEAR), started.getStringExtra("year"));

        // No subjective downloads: the other tab shows the empty page.
        SegmentTabLayout tabs = activity.findViewById(R.id.stl_tab);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        // The second tab has no subjective downloads, so it shows the empty view.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_data).getVisibility());
    }

    @Test
    public void nothingFinishedShowsTheEmptyPage() throws Exception {
        // Held before the batch starts and never released or awaited, so no download has finished
        // when the screen opens.
        Downloads.holdDownloads();
        Downloads.downloadAll(Downloads.batch("mp3", "民法", "civil-01.mp3"));
        DownloadManagementActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_data).getVisibility());
        // With nothing finished, the data area is hidden entirely, not just left empty.
        assertEquals(View.GONE, activity.findViewById(R.id.data_parent).getVisibility());
    }

    private static DownloadManagementActivity open() {
        // The route opens the download manager; Downloads.open returns the activity as the given
        // class.
        return Downloads.open("DDComp://download/DownloadManager", new Bundle(), DownloadManagementActivity.class);
    }
}
