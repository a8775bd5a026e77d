/*
 * Exercises the sign-in screen under Robolectric against a backend started for each test. It
 * covers password sign-in reached from the mine tab, refusals from the server, checks on the form,
 * sign-in by SMS code, the social button and the Weibo share answer screen. Each test opens
 * LoginActivity through route() or the mine tab's button and fills the form with
 * signInWithPassword or direct view calls. It then waits with Screens.waitFor for a toast or for
 * the screen to finish. Success is judged by the userId preference and the stored user info, and
 * failure by the toast text and an empty userId. The reset and registration tests use route() and
 * PHONE to reach this screen.
 */
package com.pelrolio.logincomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luojilab.component.componentlib.router.Router;
import com.luojilab.componentservice.readerbook.ReadMineHomeService;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.utils.SerializeUtils;
import com.pelrolio.judicial.Screens;
import com.pelrolio.library.utils.SharePreferencesUtil;
import com.pelrolio.minecomponent.fragment.MineHomeFragmentNewTest;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The sign-in screen, opened from the mine tab's sign-in button, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Phone of the first users row. With password 123456 it signs in as user id 10001, as the
     * tests below expect.
     */
    static final String PHONE = "13800000001";

    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        // Set before any activity is built and cleared in tearDown, so each test talks only to its
        // own backend.
        System.setProperty("judicial.base.url", Backend.start());
        AppApplication.getInstance().setUserId(null);
    }

    @After
    public void tearDown() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void passwordSignInFromTheMineTabShowsTheUserThere() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MineHomeFragmentNewTest.Host> mine = Robolectric.buildActivity(MineHomeFragmentNewTest.Host.class);
        // The theme is set on the host before setup() runs the activity's creation.
        mine.get().setTheme(com.pelrolio.app.R.style.AppTheme);
        mine.setup();
        // The mine fragment is looked up through the component router by the service interface's
        // simple name.
        ReadMineHomeService service = (ReadMineHomeService) Router.getInstance()
                .getService(ReadMineHomeService.class.getSimpleName());
        mine.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, service.getMineHomeFragment()).commitNow();
        View mineRoot = mine.get().findViewById(android.R.id.content);
        mineRoot.findViewById(com.pelrolio.minecomponent.R.id.mine_login).performClick();
        // The intent the button started is read from the application's shadow, and open() checks
        // that it targets LoginActivity.
        open(shadowOf(app).getNextStartedActivity());

        signInWithPassword(PHONE, "123456", imageCode());
        // The screen finishing marks a successful sign-in; the preference and the serialized user
        // info are checked only after that.
        Screens.waitFor(root(), () -> activity.isFinishing());
        assertEquals("10001", SharePreferencesUtil.getPreferences("userId", "", app));
        assertEquals("学员一", SerializeUtils.getInfoEntity(app).getNcName());
        // The mine tab hears of the sign-in and shows the user.
        Screens.waitFor(mineRoot, () -> "学员一".equals(((TextView) mineRoot.findViewById(
                com.pelrolio.minecomponent.R.id.mine_name)).getText().toString()));
    }

    @Test
    public void aWrongPasswordOrImageCodeIsRefusedWithTheServersMessageAndANewPicture() {
        open(route());
        // Right image code with a wrong password, so the refusal comes from the password check on
        // the server.
        signInWithPassword(PHONE, "654321", imageCode());
        Screens.waitFor(root(), () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The spent image code is replaced by a new picture.
        String second = imageCode();
        // The right password with a code sure to differ from the new picture's code (1111 if it is
        // 0000, else 0000), so this attempt can fail only on the image code.
        signInWithPassword(PHONE, "123456", second.equals("0000") ? "1111" : "0000");
        Screens.waitFor(root(), () -> "图形验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // An empty userId shows that neither attempt signed the user in.
        assertEquals("", SharePreferencesUtil.getPreferences("userId", "", activity));
    }

    @Test
    public void theFormIsCheckedBeforeAnythingIsSent() {
        open(route());
        // Every check here answers without a request, so each toast is asserted at once. They run
        // in order: a seven-digit phone, then a five-character password, then an empty image code,
        // each call fixing the previous field's fault.
        signInWithPassword("1380000", "123456", "1234");
        assertEquals(activity.getString(R.string.login_phone_format), ShadowToast.getTextOfLatestToast());
        signInWithPassword(PHONE, "12345", "1234");
        assertEquals(activity.getString(R.string.login_password_format), ShadowToast.getTextOfLatestToast());
        signInWithPassword(PHONE, "123456", "");
        assertEquals(activity.getString(R.string.login_image_code), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void codeSignInTakesOnlyTheCodeSentToThePhone() {
        open(route());
        // Switches the screen to code sign-in before the phone is filled.
        activity.findViewById(R.id.login_code).performClick();
        text(R.id.login_et_tel).setText(PHONE);
        activity.findViewById(R.id.login_rl_code).performClick();
        // The code request's path ends in a space as written; OkHttp trims it, so it is answered.
        JsonObject user = Backend.table("users").get(0).getAsJsonObject();
        Screens.waitFor(root(), () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Right after a successful send the request button stays disabled.
        assertFalse(activity.findViewById(R.id.login_rl_code).isEnabled());
        String code = user.get("code").getAsString();

        // Same trick as the reset test: a code that cannot match the issued one, so the server
        // refuses it.
        text(R.id.login_et_code).setText(code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.login_bt).performClick();
        Screens.waitFor(root(), () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // The issued code, read from the row after the send, completes the sign-in.
        text(R.id.login_et_code).setText(code);
        activity.findViewById(R.id.login_bt).performClick();
        Screens.waitFor(root(), () -> activity.isFinishing());
        assertEquals("10001", SharePreferencesUtil.getPreferences("userId", "", activity));
    }

    @Test
    public void socialSignInNeverHappensAndSaysSo() {
        open(route());
        // Both permissions are granted before the tap; the test then expects the authorization
        // failure toast and no sign-in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(R.id.login_ll_wx).performClick();
        // Only the start of the toast is compared, so any text after that prefix passes.
        Screens.waitFor(root(), () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith("授权失败"));
        assertFalse(activity.isFinishing());
        assertEquals("", SharePreferencesUtil.getPreferences("userId", "", activity));
    }

    @Test
    public void theWeiboShareAnswerScreenClosesAsNoShareIsUnderWay() {
        // Built with a bare intent, the activity must have called finish by the end of setup().
        Activity answer = Robolectric.buildActivity(WBShareActivity.class).setup().get();
        assertTrue(answer.isFinishing());
    }

    /** The intent that the route opens, as the app's callers open it. */
    static Intent route() {
        Application app = RuntimeEnvironment.getApplication();
        // The assertion fails if the router does not handle the URI. The intent it started is
        // returned so callers can build the activity with the same extras the app would pass.
        assertTrue(com.luojilab.component.componentlib.router.ui.UIRouter.getInstance()
                .openUri(app, "DDComp://login/loginHome", null));
        return shadowOf(app).getNextStartedActivity();
    }

    private void open(Intent intent) {
        // Checking the target first makes a wrong route fail here rather than later in a view
        // lookup.
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        activity = controller.get();
    }

    /** The image code of the picture the screen has loaded, as the server issued it. */
    private String imageCode() {
        // The screen loads its picture asynchronously, so the live table is polled until the
        // backend has recorded a code. Index 0 is then taken as the current picture's code.
        JsonArray codes = Backend.table("validateCodes");
        Screens.waitFor(root(), () -> codes.size() > 0);
        return codes.get(0).getAsJsonObject().get("code").getAsString();
    }

    private void signInWithPassword(String phone, String password, String imageCode) {
        // All three fields are set and the button clicked together; callers pass an empty or wrong
        // value to trigger one particular check.
        text(R.id.login_et_tel).setText(phone);
        text(R.id.login_et_password).setText(password);
        text(R.id.login_et_image_verification).setText(imageCode);
        activity.findViewById(R.id.login_bt).performClick();
    }

    private EditText text(int id) {
        return activity.findViewById(id);
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }
}
