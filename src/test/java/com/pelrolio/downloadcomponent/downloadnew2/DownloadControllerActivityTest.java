/*
 * Opens the download controller by its route and checks its downloading list and finished list
 * against batch downloads from the stub backend. open() stores the activity in a field, waits for
 * the downloading RecyclerView and returns it. status() and text() read row views and give null
 * for a row not yet laid out, so the polling conditions can call them at any time. Tests that
 * pause hold downloads before starting them and release them afterwards, so rows are seen before
 * they finish. One test clears OkDownload's task map to act as a process restart while the stored
 * records remain.
 */
package com.pelrolio.downloadcomponent.downloadnew2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.pelrolio.downloadcomponent.Downloads;
import com.pelrolio.downloadcomponent.R;
import com.pelrolio.downloadcomponent.downloadNew.DownloadObjectiveMediaActivity;
import com.pelrolio.judicial.Screens;
import com.pelrolio.library.widgets.XViewPager;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The download controller, as the mine home's download button opens it: the downloading list
 * (pause, resume, delete) and the finished list, over downloads that batch download started.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadControllerActivityTest {

    /**
     * Replaced by each call to open(), so later clicks and lookups act on the most recently opened
     * controller.
     */
    private DownloadControllerActivity activity;

    @BeforeClass
    public static void startBackend() throws Exception {
        // The stub backend's URL is set as judicial.base.url once for the class, before any test
        // opens a screen.
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        // The property is cleared before the backend stops, so later classes don't use a dead URL.
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    /** Before as well: tests of other screens leave tasks in the process-wide download manager. */
    @Before
    @After
    public void clear() {
        Downloads.clear();
    }

    @Test
    public void pausedDownloadsResumeAndMoveToTheFinishedList() throws Exception {
        // Held before the batch starts, so both rows are still at 等待 when the list first shows
        // them.
        Downloads.holdDownloads();
        Downloads.downloadAll(Downloads.batch("mp4", "民法", "civil-01.mp4", "civil-02.mp4"));
        RecyclerView downloading = open();
        Downloads.waitForRows(downloading, 2);
        assertEquals("等待", status(downloading, 0));
        // The title is the file name without its extension.
        assertEquals("civil-01", text(downloading.getChildAt(0), R.id.downloading_title));

        TextView pauseAll = activity.findViewById(R.id.downloading_pause_all);
        pauseAll.performClick();
        // Pause-all must reach both tasks; the test polls until both rows show 已暂停.
        Screens.waitFor(() -> "已暂停".equals(status(downloading, 0)) && "已暂停".equals(status(downloading, 1)));
        // Released only after both are paused, so resuming lets them finish; the button label has
        // turned to 全部开始.
        Downloads.releaseDownloads();
        assertEquals("全部开始", pauseAll.getText().toString());
        pauseAll.performClick();
        // Each file is waited on until finished before the list is expected to empty.
        Downloads.finished("civil-01.mp4");
        Downloads.finished("civil-02.mp4");
        // The "nothing" view shows once no download is left in the downloading list.
        Screens.waitFor(() -> activity.findViewById(R.id.ll_nothing).getVisibility() == View.VISIBLE);
        // The length must equal what the stub backend serves for civil-02.mp4.
        assertEquals(1048576, Downloads.finished("civil-02.mp4").length());

        // The finished tab: one row a law, opening the law's media list.
        ((XViewPager) activity.findViewById(R.id.download_controller_vp)).setCurrentItem(1);
        // The finished list has one row per law, so the two 民法 files make a single row.
        ListView finished = activity.findViewById(R.id.download_subjective_lv);
        Downloads.waitForRows(finished, 1);
        assertEquals("民法", text(finished.getChildAt(0), R.id.download_subjective_item_tv));
        finished.performItemClick(finished.getChildAt(0), 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DownloadObjectiveMediaActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("民法", started.getStringExtra("lawName"));
    }

    @Test
    public void theListsSurviveARestartAndARowResumesItsDownload() throws Exception {
        Downloads.holdDownloads();
        Downloads.downloadAll(Downloads.batch("mp3", "民法", "civil-01.mp3", "civil-02.mp3"));
        open();
        activity.findViewById(R.id.downloading_pause_all).performClick();
        // Waits on the second task, as the one paused later.
        Screens.waitFor(() -> Downloads.task("civil-02.mp3").progress.status == Progress.PAUSE);
        Downloads.releaseDownloads();
        // Finishing the screen and clearing OkDownload's task map stands for the process ending:
        // the tasks go, while the DownloadManager records stay.
        activity.finish();
        // The process ends: the manager's tasks are gone, their records stay.
        OkDownload.getInstance().getTaskMap().clear();

        // The reopened controller rebuilds both rows from the stored records, still paused.
        RecyclerView downloading = open();
        Downloads.waitForRows(downloading, 2);
        assertEquals("已暂停", status(downloading, 0));
        // Tapping a paused row resumes only that download, so civil-01 finishes and civil-02 stays
        // paused as the sole remaining row.
        downloading.getChildAt(0).performClick();
        Downloads.finished("civil-01.mp3");
        Downloads.waitForRows(downloading, 1);
        assertEquals("civil-02", text(downloading.getChildAt(0), R.id.downloading_title));
        assertEquals("已暂停", status(downloading, 0));
        // Just civil-01 is recorded as finished.
        assertEquals(1, DownloadManager.getInstance().getFinished().size());
    }

    @Test
    public void editingDeletesTheCheckedDownloads() throws Exception {
        Downloads.holdDownloads();
        Downloads.downloadAll(Downloads.batch("mp4", "民法", "civil-01.mp4", "civil-02.mp4"));
        RecyclerView downloading = open();
        Downloads.waitForRows(downloading, 2);
        // The right title button enters edit mode and shows the delete bar.
        activity.findViewById(R.id.ib_rightTxt).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.downloading_edit_parent).getVisibility());
        // Deleting with nothing checked only shows a prompt.
        activity.findViewById(R.id.downloading_delete).performClick();
        assertEquals("请选择需要删除的数据", ShadowToast.getTextOfLatestToast());

        // The rows are waited for again before one of their checkboxes is read.
        Downloads.waitForRows(downloading, 2);
        ((CheckBox) downloading.getChildAt(0).findViewById(R.id.downloading_item_checkbox)).setChecked(true);
        activity.findViewById(R.id.downloading_delete).performClick();
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        // Both the task and its record are gone, leaving one record.
        assertNull(Downloads.task("civil-01.mp4"));
        assertEquals(1, DownloadManager.getInstance().getAll().size());

        // Check-all then delete removes the last record, and the edit bar hides once nothing is
        // left.
        activity.findViewById(R.id.check_all_parent).performClick();
        activity.findViewById(R.id.downloading_delete).performClick();
        assertEquals(0, DownloadManager.getInstance().getAll().size());
        assertEquals(View.GONE, activity.findViewById(R.id.downloading_edit_parent).getVisibility());
    }

    @Test
    public void aFileTheServerLacksFails() {
        // No hold here: the download runs at once, and civil-09.mp4 is a file the stub backend
        // does not serve.
        Downloads.downloadAll(Downloads.batch("mp4", "民法", "civil-09.mp4"));
        // The task reaches ERROR before the screen opens, so its row shows 下载失败 from the start.
        Screens.waitFor(() -> Downloads.task("civil-09.mp4").progress.status == Progress.ERROR);
        RecyclerView downloading = open();
        Downloads.waitForRows(downloading, 1);
        assertEquals("下载失败", status(downloading, 0));
    }

    /** Opens the controller by its route and returns its downloading list once shown. */
    private RecyclerView open() {
        activity = Downloads.open("DDComp://download/DownloadController", new Bundle(),
                DownloadControllerActivity.class);
        // The list is looked up only once the view exists.
        Screens.waitFor(() -> activity.findViewById(R.id.downloading_lv) != null);
        return activity.findViewById(R.id.downloading_lv);
    }

    private static String status(RecyclerView list, int row) {
        // Returns null while the row is absent, so a polling condition such as
        // "已暂停".equals(status(...)) is simply false until the row shows.
        return text(list.getChildAt(row), R.id.downloading_status);
    }

    private static String text(View row, int id) {
        // A null row gives null rather than an exception, which keeps the polling conditions safe
        // to evaluate early.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }
}
