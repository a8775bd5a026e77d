package com.pelrolio.judicial.fragment;

import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.pelrolio.app.AppApplication;
import com.pelrolio.app.http.HttpClient;
import com.pelrolio.judicial.R;
import com.pelrolio.library.utils.SharePreferencesUtil;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import java.util.ArrayList;
import java.util.List;

/**
 * The server switch (nothing in the app shows it; here in a bare app screen): a button signs out
 * against the current server, then keeps its server for the next requests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class TestFragmentTest {

    /** The screens a test opened, closed after it. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void aServerButtonSignsOutAndKeepsItsServer() {
        AppApplication.getInstance().setUserId("10001");
        ActivityController<QuestionCollectionFragmentTest.Host> host =
                Robolectric.buildActivity(QuestionCollectionFragmentTest.Host.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        opened.add(host);
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new TestFragment()).commitNow();
        Context context = host.get();
        assertEquals("", SharePreferencesUtil.getPreferences(HttpClient.TEST_URL, "x", context));

        // test2 keeps the server named by HttpClient.BASE_URL when tapped.
        String chosen = HttpClient.BASE_URL;
        host.get().findViewById(R.id.test2).performClick();
        waitFor(() -> chosen.equals(SharePreferencesUtil.getPreferences(HttpClient.TEST_URL, "", context)));
        assertEquals("", AppApplication.getInstance().getUserId_2());
    }
}
