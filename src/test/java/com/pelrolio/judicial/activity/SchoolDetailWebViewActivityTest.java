/*
 * Tests SchoolDetailWebViewActivity in two ways, with a Backend server started per test. Given an
 * ID, it fetches the article and takes its title from the answer. Given only TITLE and CONTENT, it
 * shows those extras. page() reads the data from the WebView's latest loadDataWithBaseURL call
 * through Robolectric's shadow, so nothing is rendered.
 */
package com.pelrolio.judicial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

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

/**
 * A school article's page: fetched from the backend stand-in by id, or shown from the content it
 * is given.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class SchoolDetailWebViewActivityTest {

    private ActivityController<SchoolDetailWebViewActivity> controller;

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
    public void anIdLoadsTheArticleFromTheServer() {
        // a2 is an article seeded in the backend.
        SchoolDetailWebViewActivity activity = start(new Intent().putExtra(SchoolDetailWebViewActivity.ID, "a2"));
        // getTitle returns a CharSequence, so contentEquals compares its text.
        Screens.waitFor(activity.getWindow().getDecorView(), () -> "法学理论".contentEquals(activity.getTitle()));
        assertTrue(page(activity).contains("研究方向：法理学、法律社会学。"));
    }

    @Test
    public void withoutAnIdTheGivenTitleAndContentAreShown() {
        SchoolDetailWebViewActivity activity = start(new Intent()
                .putExtra(SchoolDetailWebViewActivity.TITLE, "分数线")
                .putExtra(SchoolDetailWebViewActivity.CONTENT, "<p>总分340</p>"));
        // No wait is needed: with no ID nothing is fetched, and the given title is already set
        // after setup.
        assertEquals("分数线", activity.getTitle().toString());
        assertTrue(page(activity).contains("<p>总分340</p>"));
    }

    private SchoolDetailWebViewActivity start(Intent intent) {
        // The component is set here so callers pass only an intent carrying extras.
        intent.setClass(RuntimeEnvironment.getApplication(), SchoolDetailWebViewActivity.class);
        controller = Robolectric.buildActivity(SchoolDetailWebViewActivity.class, intent).setup();
        return controller.get();
    }

    private static String page(SchoolDetailWebViewActivity activity) {
        WebView webView = activity.findViewById(R.id.school_detail_webview);
        // This holds the data passed in the latest loadDataWithBaseURL call on the shadowed
        // WebView.
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }
}
