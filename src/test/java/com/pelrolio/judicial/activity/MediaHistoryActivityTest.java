package com.pelrolio.judicial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.Screens;
import com.pelrolio.judicial.fragment.HistoryMediaFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The play history, as the mine home opens it through the app router.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaHistoryActivityTest {

    @Test
    public void theRouteOpensTheHistoryPages() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://app/mediaHistory", null));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaHistoryActivity.class.getName(), started.getComponent().getClassName());

        MediaHistoryActivity activity = Robolectric.buildActivity(MediaHistoryActivity.class, started).setup().get();
        assertTrue(activity.getSupportFragmentManager()
                .findFragmentById(R.id.media_history_container) instanceof HistoryMediaFragment);
        Screens.waitFor(activity.getWindow().getDecorView(),
                () -> Screens.texts(activity.getWindow().getDecorView()).contains("播放记录"));
    }
}
