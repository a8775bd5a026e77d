/*
 * Builds LearnChildCourseListFragment through getInstance, from a tab title, a code and a JSON
 * string for the tab, inside QuestionCollectionFragmentTest.Host. It checks each row's texts and
 * the screen that each row's start button opens. Signed-in state comes from the user id on
 * AppApplication, so each test sets it first, because the value lives on the application rather
 * than on the test instance. This class starts no Backend: its rows come from the TAB string.
 * tearDown destroys the detail screen held in opened, if any, and then the host.
 */
package com.pelrolio.judicial.fragment;

import static com.pelrolio.judicial.Screens.texts;
import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.activity.LearnCourseDetailActivity2;
import com.pelrolio.judicial.activity.MsCourseDetailActivity;
import com.pelrolio.logincomponent.LoginActivity;
import com.pelrolio.minecomponent.activity.CourseDetailSelfJavaActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A tab of the older course list, which nothing in the app creates, built the way its getInstance
 * builds it from one tab of the learn page's answer: its rows and the class screens they open.
 */
@RunWith(RobolectricTestRunner.class)
public class LearnChildCourseListFragmentTest {

    /**
     * Three courses, with jumpType ZB, SPT and SL. The third has no learnedPer, and the assertion
     * on row 2 expects no progress text and no pin label for it.
     */
    private static final String TAB = "{\"name\":\"直播课\",\"dataList\":["
            + "{\"id\":\"l1\",\"name\":\"2025直播班\",\"endDate\":\"2026-12-31\",\"jumpType\":\"ZB\",\"learnedPer\":\"40\"},"
            + "{\"id\":\"m1\",\"name\":\"北京面授班\",\"endDate\":\"2026-10-01\",\"jumpType\":\"SPT\",\"learnedPer\":\"10\"},"
            + "{\"id\":\"s1\",\"name\":\"系统强化班\",\"endDate\":\"2026-11-30\",\"jumpType\":\"SL\"}]}";

    private ActivityController<QuestionCollectionFragmentTest.Host> host;
    /**
     * Holds the detail controller built last, for tearDown. It uses a wildcard because two
     * activity types are stored in it.
     */
    private ActivityController<?> opened;

    @After
    public void tearDown() {
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        host.pause().stop().destroy();
    }

    @Test
    public void theTabsCoursesOpenTheirClassScreens() {
        // A non-null user id counts as signed in; with null, the start buttons open LoginActivity,
        // as the second test shows.
        AppApplication.getInstance().setUserId("10001");
        QuestionCollectionFragmentTest.Host activity = show("MFGKK", TAB);
        RecyclerView rows = activity.findViewById(R.id.learn_child_recycler);
        // Waiting for position 2 makes sure all three rows are bound before any of them is read.
        waitFor(() -> rows.findViewHolderForAdapterPosition(2) != null);
        View live = rows.findViewHolderForAdapterPosition(0).itemView;
        // The whole ordered text list is compared as one string, so any added, dropped or
        // reordered text fails.
        assertEquals("[置顶, 2025直播班, 有效期至：2026-12-31, 已学习40%, 开始学习]", texts(live).toString());
        assertEquals("[系统强化班, 有效期至：2026-11-30, 开始学习]", texts(rows.findViewHolderForAdapterPosition(2).itemView).toString());

        // A live class of the free tab.
        live.findViewById(R.id.learn_start).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LearnCourseDetailActivity2.class.getName(), intent.getComponent().getClassName());
        ActivityController<LearnCourseDetailActivity2> detail = Robolectric.buildActivity(LearnCourseDetailActivity2.class, intent).setup();
        opened = detail;
        // The detail text puts the class id on its first line and, for this MFGKK tab, the
        // free-class label on the second.
        assertEquals("班级编号：l1\n免费公开课", ((TextView) detail.get().findViewById(R.id.tv_text)).getText().toString());
        // Destroyed here because opened is overwritten next and only the last controller reaches
        // tearDown.
        detail.pause().stop().destroy();

        // A face-to-face class, under its name.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.learn_start).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MsCourseDetailActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MsCourseDetailActivity> face = Robolectric.buildActivity(MsCourseDetailActivity.class, intent).setup();
        opened = face;
        // containsAll ignores order and any other texts on the face-to-face screen.
        assertTrue(texts(face.get().getWindow().getDecorView()).containsAll(java.util.Arrays.asList("北京面授班", "班级编号：m1")));

        // A self-study class opens by its route.
        rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.learn_start).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CourseDetailSelfJavaActivity.class.getName(), intent.getComponent().getClassName());
        // For the self-study row only the intent is checked, with the id under class_id; no
        // activity is built from it.
        assertEquals("s1", intent.getStringExtra("class_id"));
    }

    @Test
    public void signedOutARowAndTheEmptyTabAskToSignIn() {
        // Passing null signs the user out for the whole of this test.
        AppApplication.getInstance().setUserId(null);
        QuestionCollectionFragmentTest.Host activity = show("MFGKK", TAB);
        RecyclerView rows = activity.findViewById(R.id.learn_child_recycler);
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.learn_start).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The first host is destroyed by hand, because the next show() overwrites the host field
        // and tearDown reaches only the second host.
        host.pause().stop().destroy();

        // A tab with no courses (an unreadable one counts as empty).
        activity = show("ZBK", "not json");
        // An unparseable data string yields the empty state rather than an exception, and a
        // signed-out user gets the login prompt inside it.
        assertEquals(View.GONE, activity.findViewById(R.id.learn_child_recycler).getVisibility());
        assertEquals("还没有登录~", ((TextView) activity.findViewById(R.id.tv_empty_tip)).getText().toString());
        TextView button = activity.findViewById(R.id.tv_empty_button);
        assertEquals("去登录", button.getText().toString());
        button.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private QuestionCollectionFragmentTest.Host show(String code, String data) {
        // Each call builds a fresh host and replaces the field. The theme goes on before setup,
        // and commitNow attaches the fragment so its views exist on return.
        host = Robolectric.buildActivity(QuestionCollectionFragmentTest.Host.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        host.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, LearnChildCourseListFragment.getInstance("直播课", code, data)).commitNow();
        return host.get();
    }
}
