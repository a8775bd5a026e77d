/*
 * Checks that the mine home presenter loads the signed-in user's profile and learning time,
 * refuses a signed-out user, and reports a score answer that the backend refuses. Each test starts
 * the local backend in setUp and either sets or leaves unset the user id on AppApplication. It
 * then calls acquirePersonal or acquireScore and polls with Screens.waitFor until RecordingView
 * has received the expected callback, because the answers arrive asynchronously. Expected values
 * come from the backend's seeded tables rather than being written into the test.
 */
package com.pelrolio.minecomponent.presenter.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pelrolio.judicial.Screens;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.entity.UserInfoEntity;
import com.pelrolio.library.widgets.timer.CountDownButton;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.MineScoreEntity;
import com.pelrolio.minecomponent.view.MinePersonalView;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * The mine home's profile and score loads, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class MineGetPersonalPresenterImplTest {

    /**
     * There is one recorder per test instance, and JUnit creates a fresh instance for each test,
     * so every field starts null in each test.
     */
    private final RecordingView view = new RecordingView();
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Backend.start() returns the value stored as judicial.base.url, and it is set before any
        // presenter is built in a test.
        System.setProperty("judicial.base.url", Backend.start());
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Clears any user id a test has set, because the signed-out test depends on no user id
        // being present.
        AppApplication.getInstance().setUserId(null);
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void signedInUserGetsTheirProfileAndLearningTime() {
        JsonObject user = Backend.table("users").get(0).getAsJsonObject();
        AppApplication.getInstance().setUserId(user.get("id").getAsString());
        MineGetPersonalPresenterImpl presenter = new MineGetPersonalPresenterImpl(context, view);

        presenter.acquirePersonal();
        presenter.acquireScore();
        // Both answers come back asynchronously and in no fixed order, so the wait covers both
        // fields.
        Screens.waitFor(() -> view.user != null && view.score != null);

        assertEquals(user.get("ncName").getAsString(), view.user.getNcName());
        assertEquals(score(user).get("sjLearnTime").getAsLong(), view.score.getSjLearnTime());
        // Neither failure callback may fire alongside the two successful loads.
        assertNull(view.error);
        assertNull(view.exception);
    }

    @Test
    public void signedOutUserIsRefusedAndGetsNoProfile() {
        new MineGetPersonalPresenterImpl(context, view).acquirePersonal();
        // With no user id, the refusal arrives through showException, not showError, so the wait
        // is on the exception field.
        Screens.waitFor(() -> view.exception != null);

        assertEquals(context.getString(R.string.common_error_friendly_msg), view.exception);
        assertNull(view.user);
    }

    @Test
    public void scoreAnswerWhoseCodeIsNotOneIsShownAsAnError() {
        JsonObject user = Backend.table("users").get(0).getAsJsonObject();
        AppApplication.getInstance().setUserId(user.get("id").getAsString());
        // Without a score record the stand-in refuses the score (code "0").
        Backend.table("mineScores").remove(score(user));

        new MineGetPersonalPresenterImpl(context, view).acquireScore();
        Screens.waitFor(() -> view.error != null);

        // The view receives the app's generic friendly message rather than the backend's own text.
        assertEquals(context.getString(R.string.common_error_friendly_msg), view.error);
        assertNull(view.score);
    }

    /**
     * Scans the seeded score rows for the one whose userId equals the user's id.
     * JsonElement.equals compares by value and by JSON type, so a string id never matches a
     * numeric one. If no row matches, the test fails with an AssertionError naming the user.
     */
    private static JsonObject score(JsonObject user) {
        for (int i = 0; i < Backend.table("mineScores").size(); i++) {
            JsonObject score = Backend.table("mineScores").get(i).getAsJsonObject();
            if (score.get("userId").equals(user.get("id"))) {
                return score;
            }
        }
        throw new AssertionError("no score in the seed for " + user);
    }

    /** Keeps what the presenter hands the mine home. */
    private static class RecordingView implements MinePersonalView {
        /**
         * Each field stays null until its callback runs, and the tests use null to mean that
         * callback never happened.
         */
        UserInfoEntity user;
        MineScoreEntity score;
        String error;
        String exception;

        @Override
        public void getPersonal(UserInfoEntity infoEntity) {
            user = infoEntity;
        }

        @Override
        public void getScore(MineScoreEntity scoreEntity) {
            score = scoreEntity;
        }

        @Override
        public void showError(String responseMessage) {
            error = responseMessage;
        }

        @Override
        public void showException(String errorMessage) {
            exception = errorMessage;
        }

        /**
         * Network and loading callbacks are accepted but not recorded, since no test asserts on
         * them.
         */
        @Override
        public void showNetError() {
        }

        @Override
        public void showLoading(String tittle, boolean cancelable) {
        }

        @Override
        public void showCountdownLoading(String tittle, boolean cancelable, boolean canceledOnTouchOutside,
                                         CountDownButton.onFinishListener onFinishListener) {
        }

        @Override
        public void hideLoading() {
        }
    }
}
