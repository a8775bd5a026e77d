/*
 * Opens the teacher-selection screen with a plain intent and checks its list once the backend's
 * answer fills it. The backend starts once for the whole class in @BeforeClass. Each controller a
 * test builds is recorded in opened, so the @After method can destroy it. The test waits for the
 * list view itself, which is absent while loading. It then reads the adapter items, the views of
 * one built row and the intent the guide button starts.
 */
package com.pelrolio.judicial.activity;

import static com.pelrolio.judicial.Screens.texts;
import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseWebActivity;
import com.pelrolio.app.entity.ChangeTeacherEntity;
import com.pelrolio.judicial.R;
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
import org.robolectric.annotation.Config;
import java.util.ArrayList;
import java.util.List;

/**
 * Choosing a teacher as the preparations screen opens it (a plain intent), against the backend
 * stand-in: the teachers under the guide's header.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class SelectTeacherActivityTest {

    /** The screens a test opened, closed after it. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    /**
     * One backend serves every test in the class, so the tests share its state.
     */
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
    public void listsTheTeachersUnderTheGuide() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectTeacherActivity.class);
        ActivityController<SelectTeacherActivity> screen = Robolectric.buildActivity(SelectTeacherActivity.class, intent).setup();
        // Recorded before any assertion, so closeScreens destroys the screen even when a check
        // below fails.
        opened.add(screen);
        SelectTeacherActivity activity = screen.get();
        View root = activity.getWindow().getDecorView();
        // The header, then the three teachers (the loading view stands in the list's place till then).
        waitFor(root, () -> activity.findViewById(R.id.listview) != null
                && ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount() == 4);
        // Four items: position 0 is the header, so the teachers sit at 1 to 3 and are read as
        // ChangeTeacherEntity.
        ListView list = activity.findViewById(R.id.listview);
        assertEquals("李明", ((ChangeTeacherEntity) list.getAdapter().getItem(1)).getName());
        assertEquals("赵强", ((ChangeTeacherEntity) list.getAdapter().getItem(3)).getName());
        assertTrue(texts(root).contains("不知道选哪位老师？看看挑选指南"));

        // A teacher without a subject shows no subject tag.
        View row = list.getAdapter().getView(3, null, list);
        // Row 3 is built with a null convertView, so a fresh row is inflated and shows that
        // teacher alone: with no subject, its subject tag is GONE.
        assertEquals(View.GONE, row.findViewById(R.id.tv_law_tab).getVisibility());
        assertEquals("资深讲师", ((android.widget.TextView) row.findViewById(R.id.tag_into)).getText().toString());

        // The guide button starts BaseWebActivity with a URL under BUNDLE_KEY_URL that ends in the
        // guide page's name.
        activity.findViewById(R.id.tv_btn).performClick();
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(guide.getStringExtra("BUNDLE_KEY_URL").endsWith("chooseTeacher.html"));
    }
}
