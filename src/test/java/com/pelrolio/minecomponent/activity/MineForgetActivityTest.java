/*
 * Walks from the older mine page through its settings screen to the password form, building each
 * next activity from the intent the previous one started. It then checks the form's input rules by
 * the toast each submit shows. open() must run first in every test, because it stores the form in
 * the shared field that submit() reads. A Backend is started for each test and its address
 * published before the mine page is built; teardown clears the user id, the property and the
 * server.
 */
package com.pelrolio.minecomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.pelrolio.app.AppApplication;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.fragment.MineHomeFragment;
import com.pelrolio.minecomponent.fragment.MineHomeFragmentNewTest;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The password form of the settings, opened from the older mine page's settings button and the
 * settings' password row: it checks its three inputs and hands the two passwords to its submit.
 */
@RunWith(RobolectricTestRunner.class)
public class MineForgetActivityTest {

    /**
     * The password form reached by open(). It stays null until open() runs, so submit() cannot be
     * called before it.
     */
    private Activity form;

    @Before
    public void startBackend() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @After
    public void stopBackend() {
        AppApplication.getInstance().setUserId(null);
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void theSettingsPasswordRowOpensTheFormWhichSubmitsMatchingPasswords() {
        open();
        assertEquals("修改密码", ((TextView) form.findViewById(com.pelrolio.app.R.id.tv_toolbar)).getText().toString());
        // On valid input the toast shows the old and new password joined by two dashes: 123456 and
        // abcdefg give 123456--abcdefg.
        assertEquals("123456--abcdefg", submit("123456", "abcdefg", "abcdefg"));
    }

    @Test
    public void anEmptyAMismatchedOrAShortPasswordIsRefused() {
        open();
        // The refusals are checked in turn on the same form: a blank new password, then a
        // mismatched repeat, then five characters against the six-character minimum.
        assertEquals("密码不能为空", submit("123456", "  ", "abcdefg"));
        assertEquals("两次输入的密码不一致", submit("123456", "abcdefg", "abcdefh"));
        assertEquals("密码不能少于6位", submit("123456", "abcde", "abcde"));
    }

    /** Shows the older mine page, opens its settings and there the password row. */
    private void open() {
        AppApplication.getInstance().setUserId(Backend.table("users").get(0).getAsJsonObject().get("id").getAsString());
        // The host comes from MineHomeFragmentNewTest. Its theme is set on the controller's
        // activity before setup, because views inflated during setup read the app theme.
        ActivityController<MineHomeFragmentNewTest.Host> controller = Robolectric.buildActivity(MineHomeFragmentNewTest.Host.class);
        controller.get().setTheme(com.pelrolio.app.R.style.AppTheme);
        MineHomeFragmentNewTest.Host host = controller.setup().get();
        // commitNow adds the fragment synchronously, so its settings button exists for the click
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineHomeFragment()).commitNow();
        host.findViewById(R.id.mine_set).performClick();
        Activity set = next(host, MineSetActivity.class);
        set.findViewById(R.id.mine_rl_pd).performClick();
        form = next(set, MineForgetActivity.class);
    }

    /**
     * Idles the main looper so the click has started its activity. It then asserts that the
     * started intent names the expected class before building that class from the intent, so
     * landing on a different screen fails here.
     */
    private static Activity next(Activity from, Class<? extends Activity> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Fills the old, new and repeated password, presses the button and answers the toast shown. */
    private String submit(String old, String changed, String again) {
        ((TextView) form.findViewById(R.id.et_old_password)).setText(old);
        ((TextView) form.findViewById(R.id.et_new_password)).setText(changed);
        ((TextView) form.findViewById(R.id.et_again_password)).setText(again);
        // Returns the latest toast overall, so a click that shows no toast would report the
        // previous message.
        form.findViewById(R.id.bt_password).performClick();
        return ShadowToast.getTextOfLatestToast();
    }
}
