/*
 * Follows an advert of kind YZXQ through AdvertIntentUtils.intent and takes the intent it started
 * from Robolectric's shadow application. It then builds the activity from that same intent and
 * checks its title and the URL its WebView loaded.
 */
package com.pelrolio.app.store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.pelrolio.app.R;
import com.pelrolio.app.utils.AdvertIntentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The online shop's page, as an advert of kind YZXQ opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class YzWebViewActivityTest {

    @Test
    public void aShopAdvertOpensItsPageUnderTheShopsTitle() {
        Application app = RuntimeEnvironment.getApplication();
        AdvertIntentUtils.intent(app, "YZXQ", "http://www.shop.example/goods/1");
        // intent starts the activity rather than returning it, so the started intent is read back
        // from the shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(YzWebViewActivity.class.getName(), intent.getComponent().getClassName());

        YzWebViewActivity page = Robolectric.buildActivity(YzWebViewActivity.class, intent).setup().get();
        assertEquals("示例商城", ((TextView) page.findViewById(R.id.yz_title)).getText().toString());
        WebView web = page.findViewById(R.id.yz_web_view);
        // The advert's link reaches the WebView unchanged.
        assertEquals("http://www.shop.example/goods/1", shadowOf(web).getLastLoadedUrl());
    }
}
