/*
 * Opens the study-group WeChat screen against a Backend started for each test, whose wxStudy table
 * supplies the id shown. The first test waits for the id to appear, then presses copy and checks
 * both the clipboard and the toast. The second removes the table's first row, waits for the
 * refusal toast, and checks that pressing copy shows the same message again.
 */
package com.pelrolio.minecomponent.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.pelrolio.app.AppApplication;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The study group's WeChat page, which nothing in the app opens: started by its intent, against
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJoinWxStudyActivityTest {

    @Before
    public void startBackend() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
        AppApplication.getInstance().setUserId(Backend.table("users").get(0).getAsJsonObject().get("id").getAsString());
    }

    @After
    public void stopBackend() {
        AppApplication.getInstance().setUserId(null);
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void theWeChatIdIsShownAndCopied() {
        Activity screen = open();
        // The id arrives after the screen is built, so the test polls the text view until it shows
        // the id.
        Screens.waitFor(() -> "fk_study_group".equals(((TextView) screen.findViewById(R.id.mine_joinwx_study_wx)).getText().toString()));

        screen.findViewById(R.id.mine_joinwx_study_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Item 0 of the primary clip holds the copied id.
        assertEquals("fk_study_group", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功，去微信添加入群", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedAnswerIsToldAndLeavesNothingToCopy() {
        // With the first wxStudy row removed, the screen receives the 没有找到 message waited for
        // below instead of an id.
        Backend.table("wxStudy").remove(0);
        Activity screen = open();
        Screens.waitFor(() -> "没有找到".equals(ShadowToast.getTextOfLatestToast()));

        screen.findViewById(R.id.mine_joinwx_study_copy).performClick();
        // With no id loaded, copy repeats that message instead of copying.
        assertEquals("没有找到", ShadowToast.getTextOfLatestToast());
    }

    private static Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineJoinWxStudyActivity.class);
        return Robolectric.buildActivity(MineJoinWxStudyActivity.class, intent).setup().get();
    }
}
