/*
 * Opens the online-school screen under Robolectric from a plain intent with no extras, then checks
 * its tab strip and the pages of its pager. After setup, the first page's web view has loaded
 * Constants.YZ_HOME_ZXWS. Selecting the third tab moves the pager to item 2, and one of the
 * attached pages then holds the zeroFree page under HttpClient.BASE_URL. The class has no teardown
 * method, so the test destroys its own controller as its last step.
 */
package com.pelrolio.judicial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.google.android.material.tabs.TabLayout;
import com.pelrolio.app.base.Constants;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.judicial.R;
import com.pelrolio.library.widgets.XViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The online school, opened as the older home page opens it: three tabs of web pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ZxwsActivityTest {

    @Test
    public void tabsShowTheirPages() {
        ActivityController<ZxwsActivity> controller = Robolectric.buildActivity(ZxwsActivity.class).setup();
        ZxwsActivity activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.zxws_tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("师资介绍", tabs.getTabAt(1).getText().toString());
        XViewPager pager = activity.findViewById(R.id.zxws_viewPager);
        // Child 0 is taken as the first page, since setup has created only that page's view at
        // this point.
        assertEquals(Constants.YZ_HOME_ZXWS, shadowOf((WebView) pager.getChildAt(0).findViewById(R.id.js_web_view)).getLastLoadedUrl());

        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        boolean zeroPage = false;
        // Every attached page is checked because the pager's child order need not match its page
        // order, so no fixed child index points at page 2.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The |= keeps the flag true once any page matches, and later pages cannot clear it.
            zeroPage |= (HttpClient.BASE_URL + "/site/hd/resources/app/zeroFree.html")
                    .equals(shadowOf((WebView) page.findViewById(R.id.js_web_view)).getLastLoadedUrl());
        }
        assertTrue(zeroPage);
        // The controller is taken through pause, stop and destroy so the activity ends in the same
        // order a real one would.
        controller.pause().stop().destroy();
    }
}
