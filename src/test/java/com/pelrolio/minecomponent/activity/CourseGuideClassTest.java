/*
 * Opens guide class screens through the router on a tall screen, with rows seeded in the backend's
 * tables. The tests drive the screens' dialogs and then check what changed in the backend and in
 * shared preferences. One test leaves a class from the detail screen and checks which rows are
 * removed and which are kept. The other checks the dialog a single-subject page shows on its first
 * visit and the browser intent that dialog fires. open() records each controller for the @After
 * teardown, and dialogView() finds views inside whichever dialog fragment is showing.
 */
package com.pelrolio.minecomponent.activity;

import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.utils.CommonSp;
import com.pelrolio.minecomponent.R;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A guide class as the study camp opens it: leaving the class from its page (type 6), and the head
 * teacher's contact the single-subject page offers on the first visit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CourseGuideClassTest {

    /**
     * Holds the screens built in the current test, which closeScreens() destroys one by one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        // The backend runs for the whole class; its address is published before any screen opens.
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Before
    public void signIn() {
        // All rows seeded here carry user id 10001.
        AppApplication.getInstance().setUserId("10001");
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        opened.clear();
    }

    @Test
    public void leavingTheClassDropsTheMembershipAndItsGuidePlan() {
        // Today in the backend's day format serves as both start and end, so the plan runs today.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        JsonObject plan = new JsonObject();
        plan.addProperty("id", "G3");
        plan.addProperty("userId", "10001");
        plan.addProperty("classId", "C3");
        plan.addProperty("planName", "刑法带学计划");
        plan.addProperty("startTime", today);
        plan.addProperty("endTime", today);
        // The plan and the membership share online id oc1, which ties both to the class being
        // left.
        plan.addProperty("onlineId", "oc1");
        Backend.table("selfPlans").add(plan);
        JsonObject member = new JsonObject();
        member.addProperty("userId", "10001");
        member.addProperty("onlineId", "oc1");
        Backend.table("studyCampMembers").add(member);

        Bundle bundle = new Bundle();
        bundle.putString("class_id", "C3");
        bundle.putString("class_name", "刑法带学班");
        // With type 6 the page's class button offers leaving the class, and the wait below checks
        // that label.
        bundle.putString("type", "6");
        Activity detail = open("DDComp://mine/CourseGuideDetailJavaActivity", bundle, CourseGuideDetailJavaActivity.class);
        waitFor(() -> "退出班级".equals(((TextView) detail.findViewById(R.id.tv_cls)).getText().toString()));
        detail.findViewById(R.id.tv_cls).performClick();
        // The confirm dialog is a fragment whose commit runs later, so it is polled for before the
        // click.
        waitFor(() -> dialogView(detail, R.id.tv_confirm) != null);
        dialogView(detail, R.id.tv_confirm).performClick();

        // Only once the tab strip is hidden are the backend rows checked.
        waitFor(() -> detail.findViewById(R.id.ll_tab).getVisibility() == View.GONE);
        // contains uses Gson's JsonObject equality, so any row with the same members would count,
        // not only this instance.
        assertFalse(Backend.table("studyCampMembers").contains(member));
        assertFalse(Backend.table("selfPlans").contains(plan));
        // Another member of the class stays in it.
        boolean othersStay = false;
        // With the user's own row removed, a match here can only be another member of oc1 already
        // held by the backend.
        for (JsonElement one : Backend.table("studyCampMembers")) {
            othersStay |= "oc1".equals(one.getAsJsonObject().get("onlineId").getAsString());
        }
        assertTrue(othersStay);
    }

    @Test
    public void theFirstVisitOffersTheHeadTeachersContact() {
        Bundle bundle = new Bundle();
        bundle.putString("class_id", "C1");
        bundle.putString("class_name", "单科班");
        Activity single = open("DDComp://mine/CourseGuideSingleJavaActivity", bundle, CourseGuideSingleJavaActivity.class);
        // Nothing is clicked first; the dialog opens by itself on the first visit, and the wait
        // polls for its image.
        waitFor(() -> dialogView(single, R.id.img_content) != null);
        // By the time the dialog shows, the first-visit flag for C1 already reads false.
        assertFalse(CommonSp.INSTANCE.isCourseGuideFirst("C1"));
        dialogView(single, R.id.img_content).performClick();
        // Tapping the image starts a view intent whose page name ends with the class id.
        Intent browser = shadowOf(single).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Backend.baseUrl() + "pages/bzr-C1.html", browser.getDataString());
    }

    /** A view of the dialog fragment the screen shows. */
    public static View dialogView(Activity activity, int id) {
        // The cast needs a FragmentActivity. Only dialog fragments whose dialog exists are
        // searched, and the first view with the id is returned; null lets waitFor keep polling.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                View view = ((DialogFragment) fragment).getDialog().findViewById(id);
                if (view != null) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * The route must resolve to the given type, or the assertion fails before anything is built;
     * the screen is returned typed as Activity.
     */
    private <T extends Activity> Activity open(String uri, Bundle bundle, Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(UIRouter.getInstance().openUri(app, uri, bundle));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(type, started).setup();
        opened.add(screen);
        return screen.get();
    }
}
