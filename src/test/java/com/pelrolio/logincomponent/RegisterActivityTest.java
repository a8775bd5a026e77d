/*
 * Drives registration under Robolectric against a backend started for each test. setUp signs out,
 * opens the sign-in screen through LoginActivityTest.route(), taps its register link and builds
 * RegisterActivity from the started intent. It keeps the sign-in activity so a test can check that
 * it closes too. The tests request a code for a phone, fill in the password and code, tick the
 * agreement box and submit. They then read the users table through user() to see what was stored.
 */
package com.pelrolio.logincomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.utils.md5Util;
import com.pelrolio.judicial.Screens;
import com.pelrolio.library.utils.SharePreferencesUtil;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Registration, opened from the sign-in screen's link, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /**
     * A phone with no users row at the start; the refusal test asserts it still has none
     * afterwards.
     */
    private static final String NEW_PHONE = "13900000002";

    private RegisterActivity activity;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        // Set before any activity is built and cleared in tearDown, so each test talks only to its
        // own backend.
        System.setProperty("judicial.base.url", Backend.start());
        AppApplication.getInstance().setUserId(null);
        // Kept in a field because a successful registration must finish the sign-in screen as
        // well.
        login = Robolectric.buildActivity(LoginActivity.class, LoginActivityTest.route()).setup().get();
        login.findViewById(R.id.login_tv_register).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        activity = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void aNewPhoneRegistersWithTheCodeSentToItAndIsSignedIn() {
        text(R.id.register_et_phone).setText(NEW_PHONE);
        activity.findViewById(R.id.register_rl_code).performClick();
        // Requesting a code already creates a users row for the new phone with a code field, so
        // the test waits for that row before reading the code.
        Screens.waitFor(root(), () -> user(NEW_PHONE) != null && user(NEW_PHONE).has("code"));
        text(R.id.register_et_password).setText("abcdef");
        text(R.id.register_et_code).setText(user(NEW_PHONE).get("code").getAsString());
        ((CheckBox) activity.findViewById(R.id.user_agreement_check_box)).setChecked(true);
        activity.findViewById(R.id.register_bt).performClick();

        // Registration signs the new user in and closes the sign-in screens.
        Screens.waitFor(root(), () -> activity.isFinishing() && login.isFinishing());
        JsonObject user = user(NEW_PHONE);
        assertEquals(NEW_PHONE, user.get("userName").getAsString());
        // The row must hold the MD5 hash of the password, not the plain text.
        assertEquals(md5Util.MD5("abcdef"), user.get("password").getAsString());
        // The signed-in id preference must equal the id the backend gave the new row.
        assertEquals(user.get("id").getAsString(), SharePreferencesUtil.getPreferences("userId", "", activity));
    }

    @Test
    public void aRegisteredPhoneAWrongCodeAndAnUncheckedAgreementAreRefused() {
        text(R.id.register_et_phone).setText(LoginActivityTest.PHONE);
        activity.findViewById(R.id.register_rl_code).performClick();
        // The registered phone is refused when the code is requested, before any form is
        // submitted.
        Screens.waitFor(root(), () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));

        text(R.id.register_et_phone).setText(NEW_PHONE);
        text(R.id.register_et_password).setText("abcdef");
        text(R.id.register_et_code).setText("123456");
        activity.findViewById(R.id.register_bt).performClick();
        // With the box unchecked the toast appears at once, so it is asserted with no wait and no
        // request is made.
        assertEquals("请阅读并同意《隐私政策协议》", ShadowToast.getTextOfLatestToast());

        ((CheckBox) activity.findViewById(R.id.user_agreement_check_box)).setChecked(true);
        activity.findViewById(R.id.register_bt).performClick();
        // The code 123456 was never issued for this phone, so the server refuses it.
        Screens.waitFor(root(), () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // Neither failed attempt left a row for the new phone.
        assertEquals(null, user(NEW_PHONE));
    }

    private static JsonObject user(String phone) {
        // A linear search by phone. A null result, when nothing matches, is what both tests read
        // as not registered.
        for (JsonElement user : Backend.table("users")) {
            if (phone.equals(user.getAsJsonObject().get("phone").getAsString())) {
                return user.getAsJsonObject();
            }
        }
        return null;
    }

    private EditText text(int id) {
        return activity.findViewById(id);
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }
}
