package com.pelrolio.minecomponent.activity;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.pelrolio.judicial.Screens;
import com.pelrolio.minecomponent.R;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An erratum's page, which nothing in the app opens: started by the intent it reads (the
 * erratum's id in the extra "url"), it shows the HTML the stand-in keeps for that erratum.
 */
@RunWith(RobolectricTestRunner.class)
public class MineErrorWebActivityTest {

    @Before
    public void startBackend() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @After
    public void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void anErratumsPageIsShown() {
        WebView web = open("2");
        Screens.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<body><p>第40页：物权编条文序号更正为第二百零九条。</p></body>"));
    }

    @Test
    public void anUnknownErratumIsRefusedAndNothingShown() {
        WebView web = open("99");
        // The loading view lies over the page until the refusal (code "0") is in.
        Screens.waitFor(() -> !(web.getParent() instanceof FrameLayout));
        assertNull(shadowOf(web).getLastLoadDataWithBaseURL());
    }

    private static WebView open(String erratum) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineErrorWebActivity.class).putExtra("url", erratum);
        WebView web = Robolectric.buildActivity(MineErrorWebActivity.class, intent).setup().get().findViewById(R.id.mine_webview);
        // The page asks for its HTML in a post run after it is shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.getParent() instanceof FrameLayout);
        return web;
    }
}
