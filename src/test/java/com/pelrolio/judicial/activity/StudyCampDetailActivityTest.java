/*
 * Exercises the study camp screens opened through the component router: the course detail at the
 * StudyCampDetail URI, the past-classes list and a class's report page. open() puts class_id and
 * class_name in a bundle, has UIRouter start the route and then builds the started intent with
 * start(). start() records every controller, so tearDown destroys them after each test. The
 * backend starts once for the whole class, so the member row written by the join test stays in
 * studyCampMembers for later tests. Loads are awaited with Screens.waitFor, and backend state is
 * read directly through Backend.table.
 */
package com.pelrolio.judicial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.Screens;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * A study camp's course details as the route opens them: the stages and their classes, joining
 * one through its plan dialog, the past classes and a class's report.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyCampDetailActivityTest {

    /**
     * Every activity built through start(), in build order; tearDown destroys each one.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        // One backend for the class; its tables keep what earlier tests wrote.
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @After
    public void tearDown() {
        // Destroys every screen a test opened, including those it opened from another screen.
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void stagesListTheirClassesAndTheUserJoinsOne() {
        // Signed in as user 10001, the user the join below is recorded for.
        AppApplication.getInstance().setUserId("10001");
        StudyCampDetailActivity activity = open("c1");
        View screen = activity.getWindow().getDecorView();
        // The loading view stands in for the content until the stages arrive.
        Screens.waitFor(screen, () -> activity.findViewById(R.id.gv_tab) != null
                && ((GridView) activity.findViewById(R.id.gv_tab)).getAdapter().getCount() == 2);
        // Two tabs, one for each stage; the first stage's two classes fill the list.
        GridView tabs = activity.findViewById(R.id.gv_tab);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        Screens.waitFor(screen, () -> list.getAdapter().getItemCount() == 2);
        Screens.waitFor(screen, () -> Screens.texts(list).contains("民法基础班"));

        // The second stage's classes.
        tabs.performItemClick(tabs.getAdapter().getView(1, null, tabs), 1, 1);
        Screens.waitFor(screen, () -> list.getAdapter().getItemCount() == 1 && Screens.texts(list).contains("刑法强化班"));

        // The first row's join button opens the plan dialog, which may appear after the click,
        // hence the wait.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_add).performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog plan = ShadowDialog.getLatestDialog();
        View sheet = plan.findViewById(R.id.ll_root);
        // The sheet's texts are read inside its root view ll_root, so texts of the screen behind
        // the dialog do not count.
        assertTrue(Screens.texts(sheet).contains("强化阶段"));
        assertTrue(Screens.texts(sheet).contains("10天后开课"));
        assertTrue(Screens.texts(sheet).contains("已有0人加入"));
        // Joining as a signed-in user finishes the screen, shows a toast and leaves a backend
        // member row pairing 10001 with the online class oc3.
        plan.findViewById(R.id.tv_join).performClick();
        Screens.waitFor(screen, () -> activity.isFinishing());
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        assertTrue(joined("10001", "oc3"));
    }

    @Test
    public void joiningSignedOutFailsAndTheScreenStays() {
        // With no user id, the join request fails: a failure toast is shown and the screen does
        // not finish.
        AppApplication.getInstance().setUserId(null);
        StudyCampDetailActivity activity = open("c1");
        View screen = activity.getWindow().getDecorView();
        Screens.waitFor(screen, () -> activity.findViewById(R.id.recycler_view) != null);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The view holder is awaited too, since findViewHolderForAdapterPosition returns null
        // until the row is laid out.
        Screens.waitFor(screen, () -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_add).performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_join).performClick();
        Screens.waitFor(screen, () -> "加入失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pastClassesOpenTheirReportWhichShares() {
        AppApplication.getInstance().setUserId("10001");
        StudyCampDetailActivity detail = open("c1");
        // Robolectric records started activities instead of launching them, so the history screen
        // is built from the recorded intent through start().
        detail.findViewById(R.id.tv_history).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(StudyCampHistoryClassActivity.class.getName(), intent.getComponent().getClassName());
        StudyCampHistoryClassActivity history = start(StudyCampHistoryClassActivity.class, intent);
        View screen = history.getWindow().getDecorView();
        Screens.waitFor(screen, () -> history.findViewById(R.id.recycler_view) != null);
        RecyclerView list = history.findViewById(R.id.recycler_view);
        Screens.waitFor(screen, () -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The first past class shows its rank as a percentage and its study period as two dotted
        // dates.
        assertEquals("75%", ((TextView) first.findViewById(R.id.tv_rank)).getText().toString());
        assertEquals("学习周期 2025.03.01-2025.03.30", ((TextView) first.findViewById(R.id.tv_date)).getText().toString());

        first.findViewById(R.id.tv_report).performClick();
        Intent reportIntent = shadowOf(history).getNextStartedActivity();
        StudyCampCourseReportActivity report = start(StudyCampCourseReportActivity.class, reportIntent);
        WebView web = report.findViewById(R.id.my_webview);
        // The report page's URL carries class c1 and past class h1, followed by a height
        // parameter.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("dxyReport.html?classId=c1&onLineId=h1&height="));

        // Before the page names its report, there is nothing to share.
        Dialog shown = ShadowAlertDialog.getLatestDialog();
        // Share before the page names its report opens nothing: the latest dialog is still the one
        // captured just before.
        report.findViewById(R.id.tv_share).performClick();
        assertEquals(shown, ShadowAlertDialog.getLatestDialog());
        // The page names its report through its script interface.
        Object page = shadowOf(web).getJavascriptInterface("android");
        // The interface object is only an Object here, so setShareParams(String, String) is found
        // and called by reflection; setAccessible lets the call through even if the class is not
        // public.
        try {
            java.lang.reflect.Method setShareParams = page.getClass().getMethod("setShareParams", String.class, String.class);
            setShareParams.setAccessible(true);
            setShareParams.invoke(page, "h1", "学习报告");
        } catch (ReflectiveOperationException e) {
            // Turns a checked reflection failure into a test failure.
            throw new AssertionError(e);
        }

        // No share platform is installed: the share answers with its failure.
        report.findViewById(R.id.tv_share).performClick();
        // The share board is an AlertDialog listing platforms; clicking item 0 tries the first
        // one, and the attempt reports failure by toast.
        AlertDialog board = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        shadowOf(board).clickOnItem(0);
        assertEquals("失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCampWithoutPastClassesSaysSo() {
        AppApplication.getInstance().setUserId("10001");
        Bundle extras = new Bundle();
        extras.putString("class_id", "c9");
        // The history screen is opened directly with the class_id extra, not through the router.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StudyCampHistoryClassActivity.class).putExtras(extras);
        StudyCampHistoryClassActivity history = start(StudyCampHistoryClassActivity.class, intent);
        View screen = history.getWindow().getDecorView();
        // Class c9 has no past classes, so the screen shows its empty text.
        Screens.waitFor(screen, () -> Screens.texts(screen).contains("暂无历史班级"));
    }

    /**
     * The route must be registered with UIRouter; openUri returning false fails the test here. The
     * router starts the activity from the application, so the intent is read from the
     * application's shadow.
     */
    private StudyCampDetailActivity open(String classId) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("class_id", classId);
        bundle.putString("class_name", "法考带学营");
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://app/StudyCampDetail", bundle));
        Intent started = shadowOf(app).getNextStartedActivity();
        return start(StudyCampDetailActivity.class, started);
    }

    /**
     * Creates, starts and resumes the activity, and records its controller for tearDown.
     */
    private <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * Scans the backend's member table and returns true at the first row whose userId and onlineId
     * both match, false when none does.
     */
    private static boolean joined(String userId, String onlineId) {
        for (JsonElement element : Backend.table("studyCampMembers")) {
            JsonObject member = element.getAsJsonObject();
            if (member.get("userId").getAsString().equals(userId) && member.get("onlineId").getAsString().equals(onlineId)) {
                return true;
            }
        }
        return false;
    }
}
