/*
 * Checks that when the server refuses a plan-record hand-in, the question screen shows the refusal
 * message as a toast and stays open, and the card records table does not grow. A single backend
 * serves the whole class; its base URL is published through a system property before any test and
 * removed after all of them. Before each test the user is signed in, and after each test the
 * screens opened through the sibling test's helpers are closed.
 */
package com.pelrolio.minecomponent.activity;

import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pelrolio.app.AppApplication;
import com.pelrolio.minecomponent.R;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/** A hand-in the server refuses (its own backend, since the test replaces the hand-in path). */
@RunWith(RobolectricTestRunner.class)
public class MineObjectQuestion2023RefusalTest {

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

    @After
    public void closeScreens() {
        MineObjectQuestion2023ActivityTest.closeScreens();
    }

    @Test
    public void aRefusedHandInKeepsTheScreenOpen() {
        // The handler throws instead of answering, so the submit call gets a FAILED refusal whose
        // message the toast must carry.
        Backend.route("api/self/ques/userPlanRecord/submit/{planId}", r -> {
            throw new Backend.Refusal(Backend.FAILED, "卡片已关闭");
        });
        MineObjectQuestion2023Activity test = MineObjectQuestion2023ActivityTest.open(new ArrayList<>(Arrays.asList("oq3")));
        test.findViewById(R.id.question_submit).performClick();
        MineObjectQuestion2023ActivityTest.confirm();
        waitFor(() -> "卡片已关闭".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(test.isFinishing());
        // A stored hand-in would add a row here, so the count must stay at one.
        assertEquals(1, Backend.table("cardRecords").size());
    }

}
