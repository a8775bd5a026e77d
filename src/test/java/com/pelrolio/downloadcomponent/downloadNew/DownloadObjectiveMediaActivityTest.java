/*
 * Opens a law's media list by its route and checks sorting, deleting, a file removed from disk,
 * and opening files in the local players. Each test finishes downloads through Downloads first and
 * keeps the returned files, then calls open. open stores the activity and its list in fields that
 * the tests and name() read. Rows are waited for with Downloads.waitForRows before they are read
 * or tapped, because the list fills after the screen opens. The shared download manager and the
 * backend property are reset around the tests as in the other screen tests.
 */
package com.pelrolio.downloadcomponent.downloadNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lzy.okgo.db.DownloadManager;
import com.pelrolio.downloadcomponent.Downloads;
import com.pelrolio.downloadcomponent.R;
import com.pelrolio.mediacomponent.activity.MediaLocalVideoActivity;
import com.pelrolio.mediacomponent.activity.MediaLocalVoiceActivity;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/**
 * A law's finished audio and video files, as the finished list and the download manager open
 * them by route: the local players they open, sorting, deleting with the files, and a file gone
 * from the disk.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadObjectiveMediaActivityTest {

    /**
     * Both are set by open(), and every test calls open() before using them or name().
     */
    private DownloadObjectiveMediaActivity activity;
    private ListView list;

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
    public void theLawsFilesSortByTimeOrNameAndDeleteWithTheirFiles() {
        // civil-02 first, so time and name orders differ; the criminal law's file is not listed.
        Downloads.downloadAll(Downloads.batch("mp4", "民法", "civil-02.mp4"));
        // Downloads.finished returns the downloaded file, which is kept to check later that
        // deleting removes it from the disk.
        File video = Downloads.finished("civil-02.mp4");
        Downloads.downloadAll(Downloads.batch("mp3", "民法", "civil-01.mp3"));
        File audio = Downloads.finished("civil-01.mp3");
        Downloads.downloadAll(Downloads.batch("mp3", "刑法", "criminal-01.mp3"));
        // The criminal law's record survives the civil deletion, which is why exactly one record
        // is left at the end.
        Downloads.finished("criminal-01.mp3");

        open("民法");
        // The rows appear after open returns, so the test waits for both before reading row 0.
        Downloads.waitForRows(list, 2);
        // The first row is civil-02, the file that finished first.
        assertEquals("civil-02", name(0));
        // The sort button switches to name order, where civil-01 comes before civil-02.
        activity.findViewById(R.id.sort).performClick();
        Downloads.waitForRows(list, 2);
        assertEquals("civil-01", name(0));

        // The right title button enters edit mode: the edit bar shows and the sort button hides.
        activity.findViewById(R.id.ib_rightTxt).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.edit_parent).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sort).getVisibility());
        // Deleting with nothing checked only shows a prompt and removes nothing.
        activity.findViewById(R.id.download_delete).performClick();
        assertEquals("请选择需要删除的数据", ShadowToast.getTextOfLatestToast());
        // Check-all selects every row, and its label turns to 取消全选.
        activity.findViewById(R.id.check_all_parent).performClick();
        assertEquals("取消全选", ((TextView) activity.findViewById(R.id.download_check_all)).getText().toString());
        activity.findViewById(R.id.download_delete).performClick();
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        // Deleting removes each file from the disk as well as its record.
        assertFalse(audio.exists());
        assertFalse(video.exists());
        // Only the criminal law's record remains in the database.
        assertEquals(1, DownloadManager.getInstance().getAll().size());
        // The list is emptied once its rows are deleted.
        Downloads.waitForRows(list, 0);
    }

    @Test
    public void aFileGoneFromTheDiskIsDroppedWhenTapped() {
        Downloads.downloadAll(Downloads.batch("mp3", "民法", "civil-01.mp3"));
        // The record stays while its file is removed; assertTrue confirms the file existed and was
        // deleted.
        assertTrue(Downloads.finished("civil-01.mp3").delete());
        open("民法");
        Downloads.waitForRows(list, 1);
        // Tapping a row whose file is gone shows a toast and drops both the task and its record,
        // emptying the list.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("该文件不存在，请重新下载", ShadowToast.getTextOfLatestToast());
        assertNull(Downloads.task("civil-01.mp3"));
        assertEquals(0, DownloadManager.getInstance().getAll().size());
        Downloads.waitForRows(list, 0);
    }

    @Test
    public void aTappedFileOpensInTheLocalPlayerOfItsType() {
        Downloads.downloadAll(Downloads.batch("mp3", "民法", "civil-01.mp3"));
        File audio = Downloads.finished("civil-01.mp3");
        Downloads.downloadAll(Downloads.batch("mp4", "民法", "civil-02.mp4"));
        File video = Downloads.finished("civil-02.mp4");
        open("民法");
        Downloads.waitForRows(list, 2);
        // Row 0 is the audio file, which finished first, so the voice player is the next activity
        // started.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent voice = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaLocalVoiceActivity.class.getName(), voice.getComponent().getClassName());
        assertEquals(audio.getPath(), voice.getStringExtra("path"));
        // The name extra is the file name without its extension, while voiceId keeps the full
        // name.
        assertEquals("civil-01", voice.getStringExtra("name"));
        assertEquals("civil-01.mp3", voice.getStringExtra("voiceId"));
        // Defaulting to true means the assertion fails if isOnLine was never put.
        assertFalse(voice.getBooleanExtra("isOnLine", true));

        // Row 1 is the video, which opens the video player and carries its full file name as
        // videoId.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaLocalVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(video.getPath(), started.getStringExtra("path"));
        assertEquals("civil-02.mp4", started.getStringExtra("videoId"));
        // The phone's player, told the downloaded file's length, plays it in the video screen.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(activity, Uri.parse("file://" + video.getPath())),
                new ShadowMediaPlayer.MediaInfo(60000, 1000));
        // With media info (60000 ms duration, 1000 ms preparation delay) registered for the file's
        // URI, the video player builds through setup and keeps running.
        MediaLocalVideoActivity player = Robolectric.buildActivity(MediaLocalVideoActivity.class, started).setup().get();
        assertFalse(player.isFinishing());
    }

    private void open(String lawName) {
        Bundle bundle = new Bundle();
        bundle.putString("lawName", lawName);
        // The list route is opened with only lawName in the bundle, so the list shows that law's
        // files only.
        activity = Downloads.open("DDComp://download/DownloadMediaList", bundle, DownloadObjectiveMediaActivity.class);
        list = activity.findViewById(R.id.download_media_lv);
    }

    private String name(int row) {
        // getChildAt counts visible rows, which here are all the rows because each list is only
        // one or two long.
        return ((TextView) list.getChildAt(row).findViewById(R.id.batch_download_item_textview)).getText().toString();
    }
}
