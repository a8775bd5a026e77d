/*
 * Seeds the backend's learnClasses table with classes held by user 10001, then runs
 * LearnHomePresenterImpl.loadData and checks how the answer is grouped into tabs. RecordingView
 * implements LearnHomeView directly rather than extending ViewRecord, and records only the data
 * and the error. The signed-out test checks two things: the toast the presenter raises with the
 * server's message, and the generic error handed to the view. The backend is started once for the
 * class and its URL is passed in the judicial.base.url property.
 */
package com.pelrolio.judicial.presenter.impl;

import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.gson.JsonObject;
import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.entity.LearnHomeEntity;
import com.pelrolio.judicial.view.LearnHomeView;
import com.pelrolio.library.widgets.timer.CountDownButton;
import com.pelrolio.stubs.backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The learn home page's load (no screen of the app creates this presenter), against the backend
 * stand-in: the user's classes in tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class LearnHomePresenterImplTest {

    /**
     * A new view per test, so data and error start null in each test.
     */
    private final RecordingView view = new RecordingView();

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void theUsersClassesComeInTheirTabs() {
        // The classes the user holds, given here by the test.
        hold("直播课", "l1", "2025直播班");
        hold("系统课", "s1", "系统强化班");
        // A second class with the same tab name as the first, so that tab holds two entries and
        // their order can be checked.
        hold("直播课", "l2", "冲刺直播班");
        // The seeded rows belong to this id, so the request must be made as this user to see them.
        AppApplication.getInstance().setUserId("10001");

        new LearnHomePresenterImpl(RuntimeEnvironment.getApplication(), view).loadData("t", true);
        waitFor(() -> view.data != null);

        // Three classes under two tab names give two tabs. The two live classes share the first
        // tab.
        assertEquals(2, view.data.getTabList().size());
        LearnHomeEntity.TabListBean live = view.data.getTabList().get(0);
        assertEquals("直播课", live.getName());
        // Index 1 of the first tab is the class added third, so within a tab the classes keep the
        // order in which they were added.
        assertEquals("冲刺直播班", live.getDataList().get(1).getName());
        // The system class is alone in the second tab, at index 0.
        assertEquals("s1", view.data.getTabList().get(1).getDataList().get(0).getId());
        assertNull(view.error);
    }

    @Test
    public void signedOutTheServersRefusalIsToastedAndTheErrorShown() {
        AppApplication.getInstance().setUserId(null);
        new LearnHomePresenterImpl(RuntimeEnvironment.getApplication(), view).loadData("t", false);
        waitFor(() -> view.error != null);

        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getString(R.string.common_error_friendly_msg), view.error);
        // The server's refusal message reaches the user as a toast, while the view gets the
        // generic text.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // A refused load hands no data to the view.
        assertNull(view.data);
    }

    /**
     * Adds one row owned by user 10001 to the backend's learnClasses table. Its tab field decides
     * which tab of the answer holds the class.
     */
    private static void hold(String tab, String id, String name) {
        JsonObject held = new JsonObject();
        held.addProperty("userId", "10001");
        held.addProperty("tab", tab);
        held.addProperty("id", id);
        held.addProperty("name", name);
        held.addProperty("jumpType", "SL");
        Backend.table("learnClasses").add(held);
    }

    /** Keeps what the presenter hands the page. */
    private static class RecordingView implements LearnHomeView {
        LearnHomeEntity data;
        /**
         * Stored by showError only. This view has no showException recording, unlike ViewRecord.
         */
        String error;

        @Override
        public void getData(LearnHomeEntity data) {
            this.data = data;
        }

        @Override
        public void showError(String responseMessage) {
            error = responseMessage;
        }

        /**
         * The remaining screen-state calls are ignored, because this view does not track loading.
         */
        @Override
        public void showException(String errorMessage) {
        }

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
