/*
 * Tests MineHomeFragment, added directly rather than through the service, inside
 * MineHomeFragmentNewTest.Host. A Backend is started before each test and stopped after it. Tests
 * sign in through show(), press rows through tap(), and take the host's started Intent with
 * nextStarted() to build the next screen by hand: orders, settings or teacher remark. Teardown
 * also resets the global user id to null, so a signed-in user does not carry over into the next
 * test.
 */
package com.pelrolio.minecomponent.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.Screens;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.activity.MineOrderActivity;
import com.pelrolio.minecomponent.activity.MineRemarkActivity;
import com.pelrolio.minecomponent.activity.MineSetActivity;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

/**
 * The older mine page, which nothing in the app creates, shown directly against the backend
 * stand-in: the user's profile and points, its buttons, a teacher remark and clearing the cache
 * in its settings.
 */
@RunWith(RobolectricTestRunner.class)
public class MineHomeFragmentTest {

    /**
     * The host from the latest show(). nextStarted() reads started intents from it.
     */
    private MineHomeFragmentNewTest.Host host;
    private View root;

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
    public void signedInUserSeesTheirProfileAndOpensTheirOrders() {
        JsonObject user = Backend.table("users").get(0).getAsJsonObject();
        // Sets the first score row's integrals to 35 before the page loads, so the score field
        // must show exactly 35.
        Backend.table("mineScores").get(0).getAsJsonObject().addProperty("integrals", "35");
        show(user.get("id").getAsString());
        Screens.waitFor(() -> text(R.id.mine_tv_nickname).equals(user.get("ncName").getAsString())
                && text(R.id.score).equals("35"));
        // For the seeded user, the info field is expected to show the fallback text 暂无简介.
        assertEquals("暂无简介", text(R.id.mine_tv_info));

        tap(R.id.rl_order);
        assertEquals(MineOrderActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void settingsClearTheDownloadsAndTheCache() throws IOException {
        // null signs out, so the settings row is pressed with no user.
        show(null);
        tap(R.id.mine_set);
        MineSetActivity set = Robolectric.buildActivity(MineSetActivity.class, nextStarted()).setup().get();
        // Puts one file under hdfkdownload in external storage and one in the settings screen's
        // cache directory. The clear action must remove both.
        File download = new File(Environment.getExternalStorageDirectory(), "hdfkdownload/lesson.mp4");
        File cached = new File(set.getCacheDir(), "page.html");
        // mkdirs is false when the folder already exists, so isDirectory accepts a folder left
        // over from an earlier run.
        assertTrue(download.getParentFile().mkdirs() || download.getParentFile().isDirectory());
        assertTrue(download.createNewFile() && cached.createNewFile());

        set.findViewById(R.id.mine_rl_clear).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs any main-thread tasks queued by the confirm click before the files are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(download.exists());
        assertFalse(cached.exists());
    }

    @Test
    public void aTeacherRemarkNeedsItsAnswersAndIsStored() {
        show(Backend.table("users").get(0).getAsJsonObject().get("id").getAsString());
        tap(R.id.mine_rl_remark);
        MineRemarkActivity remark = Robolectric.buildActivity(MineRemarkActivity.class, nextStarted()).setup().get();

        // With no law chosen, submit is refused with a toast.
        remark.findViewById(R.id.mine_bt).performClick();
        assertEquals("你还没有选择部门法呢", ShadowToast.getTextOfLatestToast());

        // The first option of each question: 民法, then 是 for each of the four.
        for (int group : new int[]{R.id.rg_law, R.id.rg_common, R.id.rg_point, R.id.rg_study, R.id.rg_help}) {
            ((RadioButton) ((RadioGroup) remark.findViewById(group)).getChildAt(0)).setChecked(true);
        }
        ((TextView) remark.findViewById(R.id.et_name)).setText("张老师");
        remark.findViewById(R.id.mine_bt).performClick();
        // The table must reach exactly one row, which also shows that the refused press stored
        // nothing.
        Screens.waitFor(() -> Backend.table("teacherRemarks").size() == 1);
        JsonObject stored = Backend.table("teacherRemarks").get(0).getAsJsonObject();
        // The first law option is expected to be stored as lawId MF.
        assertEquals("MF", stored.get("lawId").getAsString());
        assertEquals("张老师", stored.get("name").getAsString());
    }

    /** Signs the user in (or out, for null) and shows the page in a bare app screen. */
    private void show(String userId) {
        // The user id lives on AppApplication for the whole process, which is why teardown resets
        // it.
        AppApplication.getInstance().setUserId(userId);
        ActivityController<MineHomeFragmentNewTest.Host> controller = Robolectric.buildActivity(MineHomeFragmentNewTest.Host.class);
        controller.get().setTheme(com.pelrolio.app.R.style.AppTheme);
        controller.setup();
        host = controller.get();
        // MineHomeFragment is created here directly, unlike the service-provided fragment used in
        // MineHomeFragmentNewTest.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineHomeFragment()).commitNow();
        root = host.findViewById(android.R.id.content);
    }

    /** Taps a row of the page, which the user must be able to see. */
    private void tap(int id) {
        // isShown needs the view and every ancestor to be visible, so a hidden row fails the test
        // instead of being clicked anyway.
        assertTrue(root.findViewById(id).isShown());
        root.findViewById(id).performClick();
    }

    private Intent nextStarted() {
        // Drains the main looper first, so a start queued by the click is recorded.
        // getNextStartedActivity then removes and returns it.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(host).getNextStartedActivity();
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
