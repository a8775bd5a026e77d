package com.pelrolio.judicial.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.Screens;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The system messages against the backend stand-in: the list, the detail link of the messages
 * that have one, and the error view when the server fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class SystemMessageActivityTest {

    private static final String PATH = "api/other/systemmessage/anon/list";

    private ActivityController<SystemMessageActivity> controller;

    @Before
    public void setUp() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void listsTheMessagesAndOpensTheDetailOfOneWithALink() {
        SystemMessageActivity activity = start();
        View screen = activity.getWindow().getDecorView();
        // The list comes back in place of the loading view, with a header row above the messages.
        Screens.waitFor(screen, () -> activity.findViewById(R.id.listview) != null
                && ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount() == 2 + 1);
        ListView list = activity.findViewById(R.id.listview);
        // The title written into the title bar is not put back to the activity's label.
        assertEquals("消息", ((TextView) activity.findViewById(R.id.tv_toolbar)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_null).getVisibility());

        // The first message has no detail link, the second has one.
        View first = list.getAdapter().getView(1, null, list);
        View second = list.getAdapter().getView(2, null, list);
        assertEquals(View.GONE, first.findViewById(R.id.item_relativeLayout).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.item_relativeLayout).getVisibility());
        second.findViewById(R.id.item_relativeLayout).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("m2", detail.getStringExtra(SystemDetailActivity.SYSTEM_BUNDLE_ID));
    }

    @Test
    public void aServerFailureShowsTheErrorView() {
        Backend.route(PATH, r -> {
            throw new IllegalStateException("server down");
        });
        try {
            SystemMessageActivity activity = start();
            View screen = activity.getWindow().getDecorView();
            Screens.waitFor(screen, () -> Screens.texts(screen).contains("暂无数据"));
        } finally {
            Backend.route(PATH, Backend.list("systemMessages"));
        }
    }

    private SystemMessageActivity start() {
        controller = Robolectric.buildActivity(SystemMessageActivity.class).setup();
        return controller.get();
    }
}
