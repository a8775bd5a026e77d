/*
 * Tests SchoolActivity, built in setUp against a Backend server started per test. The helpers read
 * school names from each SchoolListAdapter's list instead of from views. pageView takes a tab's
 * fragment from the pager adapter and falls back to an empty ListView while there is none, so the
 * predicates can be polled before the pages exist. The tests cover the first province's tabs,
 * choosing a region from the popup, and name search, including a search that finds nothing.
 */
package com.pelrolio.judicial.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.Screens;
import com.pelrolio.judicial.adapter.SchoolListAdapter;
import com.pelrolio.judicial.entity.SchoolListEntity;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The school home against the backend stand-in: the first province's schools by tab, the region
 * choice, the name search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class SchoolActivityTest {

    private ActivityController<SchoolActivity> controller;
    private SchoolActivity activity;

    @Before
    public void setUp() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
        // Built with no intent and no user id.
        controller = Robolectric.buildActivity(SchoolActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void listsTheFirstProvincesSchoolsByTabAndOpensTheOneTapped() {
        Screens.waitFor(root(), () -> names(page(0)).size() == 4);
        assertEquals("北京", ((TextView) activity.findViewById(R.id.school_title)).getText().toString());
        // The first tab lists the province's four schools in the order the backend returns them.
        assertEquals(Arrays.asList("中国政法大学", "中国人民大学", "北京大学", "北京外国语大学"), names(page(0)));
        // A tab loads when it is first shown: 985, then 其他, which has no school in this province.
        ViewPager pager = activity.findViewById(R.id.vp_precise);
        // Tab 1 only loads once it is shown, which is why the pager is moved before waiting.
        pager.setCurrentItem(1);
        Screens.waitFor(root(), () -> names(page(1)).equals(Arrays.asList("中国人民大学", "北京大学")));
        pager.setCurrentItem(3);
        // Tab 3 has no school in this province, so it must show its nothing-found view rather than
        // an empty list.
        Screens.waitFor(root(), () -> nothingShown(3));

        // Position 1 in the first tab is 中国人民大学, whose id must travel as s2.
        page(0).performItemClick(null, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SchoolDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s2", next.getStringExtra(SchoolDetailsActivity.SCHOOL_ID));
    }

    @Test
    public void anotherRegionReloadsTheTabsAndTheSearchFindsSchoolsByName() {
        Screens.waitFor(root(), () -> names(page(0)).size() == 4);

        activity.findViewById(R.id.media_title_parent).performClick();
        // The region list opens as a PopupWindow, reached through the application shadow's latest
        // popup.
        PopupWindow regions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) regions.getContentView()).performItemClick(null, 1, 1);
        assertEquals("上海", ((TextView) activity.findViewById(R.id.school_title)).getText().toString());
        Screens.waitFor(root(), () -> names(page(0)).equals(Arrays.asList("华东政法大学", "复旦大学")));
        // Tab 3, empty for the first province, must now hold one school for the new region.
        Screens.waitFor(root(), () -> names(page(3)).equals(Arrays.asList("华东政法大学")));

        activity.findViewById(R.id.iv_serch).performClick();
        // Opening search hides the school tabs' parent view.
        assertEquals(View.GONE, activity.findViewById(R.id.school_parent).getVisibility());
        // The query is submitted by calling the listener method directly, with no search view
        // involved.
        activity.onQueryTextSubmit("政法");
        ListView results = activity.findViewById(R.id.school_serch_lv);
        Screens.waitFor(root(), () -> names(results).equals(Arrays.asList("中国政法大学", "华东政法大学")));
    }

    @Test
    public void aSearchFindingNothingClearsTheFormerResults() {
        Screens.waitFor(root(), () -> names(page(0)).size() == 4);
        activity.findViewById(R.id.iv_serch).performClick();
        activity.onQueryTextSubmit("政法");
        ListView results = activity.findViewById(R.id.school_serch_lv);
        Screens.waitFor(root(), () -> names(results).equals(Arrays.asList("中国政法大学", "华东政法大学")));

        // The same results list must be emptied by a search that finds nothing, not keep the
        // earlier two schools.
        activity.onQueryTextSubmit("医科");
        Screens.waitFor(root(), () -> names(results).isEmpty());
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    /** The view of the tab page at index, or an empty list while there is none. */
    private View pageView(int index) {
        ViewPager pager = activity.findViewById(R.id.vp_precise);
        // This relies on getItem handing back the fragment the pager holds, since only that
        // fragment has a view.
        View page = pager.getAdapter() == null ? null
                : ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        // An empty ListView, not null, so names() returns an empty list and nothingShown() returns
        // false until the page exists.
        return page == null ? new ListView(activity) : page;
    }

    /** The school list of the tab page at index; null while the page shows its loading view. */
    private ListView page(int index) {
        View page = pageView(index);
        // The page is either the list itself or a layout holding school_list_lv; while the loading
        // view shows, the lookup yields null.
        return page instanceof ListView ? (ListView) page : (ListView) page.findViewById(R.id.school_list_lv);
    }

    /** Whether the tab page at index shows its nothing-found view. */
    private boolean nothingShown(int index) {
        // On the empty fallback list, findViewById finds nothing, so the result is false.
        View nothing = pageView(index).findViewById(R.id.ll_nothing);
        return nothing != null && nothing.getVisibility() == View.VISIBLE;
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // A null list or adapter yields an empty list, so the waits can poll before a page is
        // ready.
        if (list != null && list.getAdapter() != null) {
            for (SchoolListEntity.InfoListBean school : ((SchoolListAdapter) list.getAdapter()).getList()) {
                names.add(school.getName());
            }
        }
        return names;
    }
}
