/*
 * Starts the points rules web page with different type extras and reads back, through the
 * WebView's Robolectric shadow, which URL it loaded. No Backend is started, as these checks touch
 * only the WebView and the toolbar.
 */
package com.pelrolio.minecomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelrolio.minecomponent.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The points rules page, which nothing in the app opens: started by the intent it reads (the
 * page's "type"), it loads that page's address with its title.
 */
@RunWith(RobolectricTestRunner.class)
public class MineIntegralWebViewActivityTest {

    @Test
    public void theClockRulesPageIsLoaded() {
        // Type 1 selects the clock rules page; both its address and its toolbar title are checked.
        Activity page = open(new Intent().putExtra("type", 1));
        assertEquals("http://cms.example/site/fs/resources/app/clockRules.html",
                shadowOf((WebView) page.findViewById(R.id.integral_webview)).getLastLoadedUrl());
        assertEquals("打卡规则", ((TextView) page.findViewById(com.pelrolio.app.R.id.tv_toolbar)).getText().toString());
    }

    @Test
    public void anUnknownTypeLoadsNothing() {
        // Type 3 matches no page, so getLastLoadedUrl stays null because no URL was loaded.
        Activity page = open(new Intent().putExtra("type", 3));
        assertNull(shadowOf((WebView) page.findViewById(R.id.integral_webview)).getLastLoadedUrl());
    }

    private static Activity open(Intent intent) {
        // Sets the target class on the caller's intent, since the tests build it with extras only.
        intent.setClass(RuntimeEnvironment.getApplication(), MineIntegralWebViewActivity.class);
        return Robolectric.buildActivity(MineIntegralWebViewActivity.class, intent).setup().get();
    }
}
