/*
 * Signs a seeded backend user in and opens BindCodeActivity through the UIRouter route with the
 * resulting intent. The tests then type a phone number, tap the send-code button and tap the bind
 * button. Success is checked in the backend's user row, in the saved user info and by the screen
 * finishing. A wrong code leaves the screen open with an error toast. Leaving without binding
 * clears the stored user id. The backend is started and stopped around each test.
 */
package com.pelrolio.logincomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.entity.UserInfoEntity;
import com.pelrolio.app.utils.SerializeUtils;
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
 * The phone binding of a signed-in account (route login/BindCode), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BindCodeActivityTest {

    /**
     * Written to the user row and the saved user info only on a successful bind.
     */
    private static final String NEW_PHONE = "13900000003";

    private BindCodeActivity activity;
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
        Application app = RuntimeEnvironment.getApplication();
        // The first seeded user. Its row is read later for the expected code and to check the
        // bound phone.
        user = Backend.table("users").get(0).getAsJsonObject();
        AppApplication.getInstance().setUserId(user.get("id").getAsString());
        UserInfoEntity info = new UserInfoEntity();
        info.setId(user.get("id").getAsString());
        // Saves the signed-in user's info, where a successful bind writes the new phone as the
        // user name.
        SerializeUtils.setInfoEntity(app, info);
        // Opening the route proves it is registered. The activity is then built from the intent
        // the router started.
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://login/BindCode", null));
        Intent intent = shadowOf(app).getNextStartedActivity();
        activity = Robolectric.buildActivity(BindCodeActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void theCodeSentToTheNewPhoneBindsIt() {
        text(R.id.et_phone).setText(NEW_PHONE);
        activity.findViewById(R.id.rl_code).performClick();
        // Sending the code is asynchronous. waitFor watches the success toast while pumping the
        // window's root view.
        Screens.waitFor(root(), () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The backend keeps the code it sent on the user row.
        text(R.id.et_code).setText(user.get("code").getAsString());
        activity.findViewById(R.id.bt).performClick();

        Screens.waitFor(root(), () -> activity.isFinishing());
        // The backend's user row now holds the new phone.
        assertEquals(NEW_PHONE, user.get("phone").getAsString());
        assertEquals(NEW_PHONE, SerializeUtils.getInfoEntity(activity).getUserName());
    }

    @Test
    public void aWrongCodeIsToldAndBindsNothing() {
        text(R.id.et_phone).setText(NEW_PHONE);
        activity.findViewById(R.id.rl_code).performClick();
        Screens.waitFor(root(), () -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = user.get("code").getAsString();
        // Any four digits other than the real code, chosen so the right code is never typed by
        // chance.
        text(R.id.et_code).setText("1234".equals(code) ? "4321" : "1234");
        activity.findViewById(R.id.bt).performClick();

        // A failed bind gives no finish to wait for, so pending calls are settled before the toast
        // is checked.
        Screens.settleCalls();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anEmptyPhoneIsRefusedAndLeavingWithoutBindingSignsOut() {
        activity.findViewById(R.id.rl_code).performClick();
        // The empty phone is refused on the device at once, so no waiting is needed.
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        // Going back without binding finishes the screen and signs out.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        // Signing out leaves the stored userId empty.
        assertEquals("", SharePreferencesUtil.getPreferences("userId", "", activity));
    }

    private EditText text(int id) {
        return activity.findViewById(id);
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }
}
