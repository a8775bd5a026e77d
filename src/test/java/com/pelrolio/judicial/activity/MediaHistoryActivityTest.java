/*
 * Checks the play history screen that the app/mediaHistory route opens. The first test checks the
 * route starts MediaHistoryActivity and that it hosts HistoryMediaFragment under the 播放记录 title.
 * The second resets the history database and repository singletons, stores one offline voice
 * record, and opens the screen. It then enters edit mode, checks the row and refreshes, and
 * expects the row to come back unchecked. Pressing delete must therefore remove nothing, either
 * from the adapter or from storage, which stored() counts off the main thread.
 */
package com.pelrolio.judicial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.db.MediaHistoryDatabase;
import com.pelrolio.app.db.MediaHistoryRepository;
import com.pelrolio.app.entity.mediahistoryentity.MediaHistoryEntity;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.Screens;
import com.pelrolio.judicial.adapter.HistoryMediaAdapter;
import com.pelrolio.judicial.fragment.HistoryMediaFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The play history, as the mine home opens it through the app router.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaHistoryActivityTest {

    @Test
    public void theRouteOpensTheHistoryPages() {
        Application app = RuntimeEnvironment.getApplication();
        // The route needs no extras, so the bundle is null.
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://app/mediaHistory", null));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaHistoryActivity.class.getName(), started.getComponent().getClassName());

        MediaHistoryActivity activity = Robolectric.buildActivity(MediaHistoryActivity.class, started).setup().get();
        // The fragment is checked by its container id, so it must be attached by the time setup()
        // returns.
        assertTrue(activity.getSupportFragmentManager()
                .findFragmentById(R.id.media_history_container) instanceof HistoryMediaFragment);
        Screens.waitFor(activity.getWindow().getDecorView(),
                () -> Screens.texts(activity.getWindow().getDecorView()).contains("播放记录"));
    }

    @Test
    public void aRefreshUnchecksTheRowsSoDeleteKeepsThem() throws Exception {
        AppApplication app = (AppApplication) RuntimeEnvironment.getApplication();
        // The history database is process-wide: one an earlier test made points into that test's
        // files, gone now. This test opens its own.
        ReflectionHelpers.setStaticField(MediaHistoryDatabase.class, "instance", null);
        ReflectionHelpers.setStaticField(MediaHistoryRepository.class, "instance", null);
        // With both instances null, this call creates a new repository over a database in this
        // test's files.
        MediaHistoryRepository records = app.getMediaHistoryRepository();
        MediaHistoryEntity voice = new MediaHistoryEntity();
        voice.setId("h1");
        voice.setType(1);
        voice.setName("民法总论");
        voice.setUrl("file:///sdcard/h1.mp3");
        voice.setOnLine(false);
        records.updateMediaHistoryEntity(voice);
        // The write may finish later, so the test waits for the stored count to reach 1 before
        // opening the screen.
        Screens.waitFor(() -> stored(records) == 1);

        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://app/mediaHistory", null));
        MediaHistoryActivity activity = Robolectric.buildActivity(MediaHistoryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView rows = activity.findViewById(R.id.recyclerview);
        // The adapter is set only after the screen loads, so both its presence and the row's
        // holder are awaited.
        Screens.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1
                && rows.findViewHolderForAdapterPosition(0) != null);

        // Edit, check the row, then pull to refresh: the row comes back unchecked.
        activity.findViewById(R.id.tv_update).performClick();
        Screens.waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        // In edit mode a tap on ll_root toggles the row's check, as the next assertion confirms.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_root).performClick();
        HistoryMediaAdapter adapter = (HistoryMediaAdapter) rows.getAdapter();
        assertTrue(adapter.getItem(0).isCheck());
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        // Waits for the refresh to reload the row; the new item must have its check cleared.
        Screens.waitFor(() -> adapter.getItemCount() == 1 && !adapter.getItem(0).isCheck());

        // No row is checked after the refresh, so delete must leave both the list and the database
        // at one record.
        activity.findViewById(R.id.tv_delete).performClick();
        assertEquals(1, adapter.getItemCount());
        assertEquals(1, stored(records));
    }

    /** The offline play records kept, read off the main thread as Room asks. */
    private static int stored(MediaHistoryRepository records) {
        ExecutorService reader = Executors.newSingleThreadExecutor();
        try {
            // get() blocks until the reader thread answers, and any failure there arrives as an
            // exception and fails the test.
            return reader.submit(() -> records.getMediaHistoryList(0, 10, false).size()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            // Shut down in finally so each call's thread does not outlive it.
            reader.shutdown();
        }
    }
}
