/*
 * Opens the ask-a-teacher screen through the mine route with the extras a card's video passes. It
 * checks that an empty question is refused and that a filled one reaches the Backend's qaAsks
 * table with those extras. One Backend serves the whole class, started before and stopped after
 * all tests, and each test signs in as user 10001 first.
 */
package com.pelrolio.minecomponent.activity;

import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;
import com.pelrolio.minecomponent.R;
import com.pelrolio.stubs.backend.Backend;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Asking the teachers (route mine/MineNewQaActivity, as a card's video opens it). */
@RunWith(RobolectricTestRunner.class)
public class MineNewQaActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Before
    public void signIn() {
        AppApplication.getInstance().setUserId("10001");
    }

    @Test
    public void aQuestionIsSentWithWhatItAsksAbout() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // These extras match what a card's video passes; the stored row is checked below for
        // askEntityId and askSource.
        bundle.putBoolean("ifAppend", false);
        bundle.putString("askSource", "2");
        bundle.putString("askEntityId", "z-v1");
        bundle.putString("lawId", "law1");
        bundle.putInt("videoTime", 30);
        // openUri must report the route as handled; the started intent is then taken from the
        // application.
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://mine/MineNewQaActivity", bundle));
        Intent started = shadowOf(app).getNextStartedActivity();
        MineNewQaActivity ask = Robolectric.buildActivity(MineNewQaActivity.class, started).setup().get();

        ask.findViewById(R.id.qa_submit).performClick();
        assertEquals("请输入你的问题", ShadowToast.getTextOfLatestToast());
        // An empty table shows that the refused submit sent nothing.
        assertEquals(0, Backend.table("qaAsks").size());

        ((EditText) ask.findViewById(R.id.qa_content)).setText("善意取得的条件是什么？");
        ask.findViewById(R.id.qa_submit).performClick();
        // Waiting for the screen to finish lets the send complete before the table is read.
        waitFor(ask::isFinishing);
        // Row 0 is this question, since the table was empty before.
        JsonObject sent = Backend.table("qaAsks").get(0).getAsJsonObject();
        assertEquals("z-v1", sent.get("askEntityId").getAsString());
        assertEquals("2", sent.get("askSource").getAsString());
        assertEquals("善意取得的条件是什么？", sent.get("content").getAsString());
    }
}
