/*
 * Opens the third-party sign-in screen through the app/login route with loginType WX. Because
 * nothing signs anyone in, the test expects the screen to finish, a 登录失败 toast to show, and no
 * userId to be stored. The Backend is started and stopped around each test, and the user is
 * cleared first, so nothing signed in earlier counts.
 */
package com.pelrolio.judicial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.Screens;
import com.pelrolio.library.utils.SharePreferencesUtil;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The third-party sign-in screen (route app/login): no platform signs anyone in here.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginOtherActivityTest {

    @Before
    public void setUp() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
        // Clears any user a previous test in the process set, so the stored-userId check at the
        // end reflects only this screen.
        AppApplication.getInstance().setUserId(null);
    }

    @After
    public void tearDown() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void weChatSignInFailsAndTheScreenCloses() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("loginType", "WX");
        // openUri returns true only if the route resolves; the router starts the screen from the
        // application, so its intent is read from the application's shadow.
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://app/login", bundle));
        Intent intent = shadowOf(app).getNextStartedActivity();
        LoginOtherActivity activity = Robolectric.buildActivity(LoginOtherActivity.class, intent).setup().get();

        // The screen finishes on its own once the sign-in fails, so the test waits for isFinishing
        // instead of calling anything.
        Screens.waitFor(activity.getWindow().getDecorView(), activity::isFinishing);
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        // The default "" comes back only when no userId was saved.
        assertEquals("", SharePreferencesUtil.getPreferences("userId", "", app));
    }
}
