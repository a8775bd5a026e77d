/*
 * Drives the feedback and signature screens through Robolectric against a Backend started for each
 * test, whose address is put in the judicial.base.url system property before any screen is built.
 * Setup signs in as the first seeded user, and teardown clears the user id, then the property,
 * then the server. Each test first presses submit with the field empty and checks the refusal
 * toast. It then fills the field, submits again, and polls the Backend table until the stored
 * value appears rather than asserting at once.
 */
package com.pelrolio.minecomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.entity.UserInfoEntity;
import com.pelrolio.app.utils.SerializeUtils;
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
 * Feedback, opened by its mine route as a class page opens it, and the signature setting, against
 * the backend stand-in: what is sent is stored, and empty text is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFeedbackActivityTest {

    @Before
    public void startBackend() throws Exception {
        // The address returned by Backend.start() is published as this property before any
        // activity is created.
        System.setProperty("judicial.base.url", Backend.start());
        // Signs in as the first row of the seeded users table, so the screens act for a user that
        // exists in the Backend's data.
        AppApplication.getInstance().setUserId(Backend.table("users").get(0).getAsJsonObject().get("id").getAsString());
    }

    @After
    public void stopBackend() {
        AppApplication.getInstance().setUserId(null);
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void feedbackIsStoredWithItsClassAndEmptyFeedbackRefused() {
        Bundle bundle = new Bundle();
        bundle.putString("class_id", "c1");
        bundle.putString("source", "课程页");
        // The router only records a started intent under Robolectric. The next line takes that
        // intent so the built activity gets the class_id and source a class page would pass; the
        // stored classId of c1 below shows class_id arrived.
        UIRouter.getInstance().openUri(RuntimeEnvironment.getApplication(), "DDComp://mine/MineFeedbackActivity", bundle);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity feedback = Robolectric.buildActivity(MineFeedbackActivity.class, intent).setup().get();

        // Submitting while the field is still empty must be refused with a toast.
        feedback.findViewById(R.id.mine_feedback_submit).performClick();
        assertEquals("请输入要反馈的内容！", ShadowToast.getTextOfLatestToast());

        ((TextView) feedback.findViewById(R.id.mine_feedback_et)).setText("视频无法播放");
        feedback.findViewById(R.id.mine_feedback_submit).performClick();
        // The table is held as a JsonArray reference, and the lambda below polls it until rows
        // added by the submit show up.
        JsonArray stored = Backend.table("feedbacks");
        Screens.waitFor(() -> stored.size() > 0);
        // The newest row is read, since it is the one this submit added.
        JsonObject last = stored.get(stored.size() - 1).getAsJsonObject();
        assertEquals("视频无法播放", last.get("content").getAsString());
        assertEquals("c1", last.get("classId").getAsString());
    }

    @Test
    public void theSignatureIsStoredAndAnEmptyOneRefused() {
        // The mine page has stored the signed-in user's info, which the screen updates on success.
        SerializeUtils.setInfoEntity(RuntimeEnvironment.getApplication(), new UserInfoEntity());
        Activity signature = Robolectric.buildActivity(MineSignatureActivity.class).setup().get();
        signature.findViewById(R.id.mine_bt).performClick();
        assertEquals("你还没有输入签名呢", ShadowToast.getTextOfLatestToast());

        ((TextView) signature.findViewById(R.id.mine_et_signature)).setText("每天进步一点");
        signature.findViewById(R.id.mine_bt).performClick();
        // The user row is fetched before the wait, and its introduction is read only after the
        // screen has finished.
        JsonObject user = Backend.table("users").get(0).getAsJsonObject();
        // Waiting for the screen to finish means the request has returned before the Backend row
        // and the locally stored info are both checked.
        Screens.waitFor(signature::isFinishing);
        assertEquals("每天进步一点", user.get("introduction").getAsString());
        assertEquals("每天进步一点", SerializeUtils.getInfoEntity(signature).getIntroduction());
    }
}
