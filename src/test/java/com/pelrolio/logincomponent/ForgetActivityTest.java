/*
 * Drives the password-reset screen end to end under Robolectric against a backend started for each
 * test. setUp signs out, opens the sign-in screen through its route, taps the reset link and
 * builds the reset activity from the intent that tap started. The steps must run in that order,
 * because the reset activity only exists once the sign-in screen has fired its intent. Each test
 * fills the phone, requests a code, then submits a code and a password. It checks the outcome both
 * in the toasts and in the backend's users table.
 */
package com.pelrolio.logincomponent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.utils.md5Util;
import com.pelrolio.judicial.Screens;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The password reset, opened from the sign-in screen's link, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgetActivityTest {

    private ForgetActivity activity;

    @Before
    public void setUp() throws Exception {
        // The base URL property is set before any activity is built, so the screens talk to the
        // freshly started backend. tearDown clears it and stops the backend, so no test sees
        // another's server state.
        System.setProperty("judicial.base.url", Backend.start());
        // A null user id makes every test start signed out.
        AppApplication.getInstance().setUserId(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, LoginActivityTest.route()).setup().get();
        login.findViewById(R.id.login_tv_pw).performClick();
        Intent intent = shadowOf(login).getNextStartedActivity();
        activity = Robolectric.buildActivity(ForgetActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void theCodeSentToThePhoneResetsThePasswordAndLeadsBackToSignIn() {
        // Row 0 is the account behind LoginActivityTest.PHONE. The same JsonObject is read again
        // later, when it holds the code that was issued and, after the reset, the new password.
        JsonObject user = Backend.table("users").get(0).getAsJsonObject();
        requestCode();
        text(R.id.forget_et_code).setText(user.get("code").getAsString());
        text(R.id.forget_et_password).setText("newpass1");
        activity.findViewById(R.id.forget_bt).performClick();

        Screens.waitFor(root(), () -> "重置密码成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row must hold the MD5 hash of the new password, not the plain text.
        assertEquals(md5Util.MD5("newpass1"), user.get("password").getAsString());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeOrAShortPasswordLeavesThePasswordAsItWas() {
        JsonObject user = Backend.table("users").get(0).getAsJsonObject();
        String before = user.get("password").getAsString();
        requestCode();
        String code = user.get("code").getAsString();
        text(R.id.forget_et_code).setText(code);
        text(R.id.forget_et_password).setText("12345");
        activity.findViewById(R.id.forget_bt).performClick();
        // The five-character password is caught on the client, so the toast is asserted at once
        // with no wait.
        assertEquals(activity.getString(R.string.login_password_format), ShadowToast.getTextOfLatestToast());

        // Picks a code sure to differ from the issued one: if the real code is 000000 the wrong
        // one is 111111, otherwise it is 000000.
        text(R.id.forget_et_code).setText(code.equals("000000") ? "111111" : "000000");
        text(R.id.forget_et_password).setText("newpass1");
        activity.findViewById(R.id.forget_bt).performClick();
        Screens.waitFor(root(), () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, user.get("password").getAsString());
    }

    private void requestCode() {
        text(R.id.forget_et_phone).setText(LoginActivityTest.PHONE);
        activity.findViewById(R.id.forget_rl_code).performClick();
        // Waiting for the toast lets the asynchronous request finish before the caller reads the
        // issued code from the row.
        Screens.waitFor(root(), () -> "发送验证码成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private EditText text(int id) {
        return activity.findViewById(id);
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }
}
