/*
 * Tests SchoolDetailsActivity against a Backend server started per test; start() builds the screen
 * for a school id and sets both fields that tearDown and the tests use. For s1, the test checks
 * the profile texts and the pager height worked out from the longest section. It then checks that
 * a major in tab 1 opens its article by id and that the score-line link opens the web page with a
 * title and content. For an unknown id, the server's refusal text must appear.
 */
package com.pelrolio.judicial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.Screens;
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

import java.util.Arrays;

/**
 * A school's details against the backend stand-in: its profile, its section tabs, the articles
 * and the score line they open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class SchoolDetailsActivityTest {

    private ActivityController<SchoolDetailsActivity> controller;
    private SchoolDetailsActivity activity;

    @Before
    public void setUp() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void showsTheSchoolAndOpensItsArticlesAndScoreLine() {
        start("s1");
        // The school name is waited for across the whole window, because the details arrive after
        // setup.
        Screens.waitFor(root(), () -> Screens.texts(root()).contains("中国政法大学"));
        assertTrue(Screens.texts(root()).containsAll(Arrays.asList(
                "211", "非自主划线", "创建时间：1952", "招生电话：010-58908114", "点击查看中国政法大学·分数线")));
        // The pager is as high as the longest section (2 majors) plus one row, 60 dp a row.
        ViewPager pager = activity.findViewById(R.id.school_details_vp);
        float density = activity.getResources().getDisplayMetrics().density;
        // Three rows of 60 dp each: at density 1 that is round(180) = 180 px, at density 2 it is
        // 360 px.
        assertEquals(Math.round(3 * 60 * density), pager.getLayoutParams().height);

        pager.setCurrentItem(1);
        // The list view exists before its data, so the wait below is for its adapter and its two
        // majors.
        ListView majors = section(pager, 1);
        Screens.waitFor(root(), () -> majors.getAdapter() != null && majors.getAdapter().getCount() == 2);
        // Item 1 is the second major.
        assertEquals("法律（非法学）", majors.getAdapter().getItem(1));
        majors.performItemClick(null, 1, 1);
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(SchoolDetailWebViewActivity.class.getName(), article.getComponent().getClassName());
        // Tapping that major passes its article id a3, not its text.
        assertEquals("a3", article.getStringExtra(SchoolDetailWebViewActivity.ID));

        activity.findViewById(R.id.school_details_fractional_line).performClick();
        Intent scoreLine = shadowOf(activity).getNextStartedActivity();
        assertEquals("分数线", scoreLine.getStringExtra(SchoolDetailWebViewActivity.TITLE));
        // The score line opens by handing over its title and HTML content instead of an id.
        assertTrue(scoreLine.getStringExtra(SchoolDetailWebViewActivity.CONTENT).contains("复试分数线"));
    }

    @Test
    public void anUnknownSchoolShowsTheServersRefusal() {
        start("no-such-school");
        // The refusal text is looked up in the window because it appears where the details would
        // have gone.
        Screens.waitFor(activity.getWindow().getDecorView(),
                () -> Screens.texts(activity.getWindow().getDecorView()).contains("没有找到"));
    }

    private void start(String schoolId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SchoolDetailsActivity.class)
                .putExtra(SchoolDetailsActivity.SCHOOL_ID, schoolId);
        controller = Robolectric.buildActivity(SchoolDetailsActivity.class, intent).setup();
        activity = controller.get();
    }

    private View root() {
        // The whole window: the loading view stands in the details' place until they arrive.
        return activity.getWindow().getDecorView();
    }

    private static ListView section(ViewPager pager, int index) {
        // Reads the section list from the fragment that getItem returns for the tab.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView()
                .findViewById(R.id.school_detail_lv);
    }
}
