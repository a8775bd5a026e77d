/*
 * Checks that download broadcasts reach MainActivity and start real downloads from a stub backend.
 * The backend URL is stored as a system property for the whole class, and the shared download
 * manager is emptied before and after each test. The test builds the activity, then sends three
 * intents on the local broadcast manager: a single-form download, a two-item batch, and one with
 * another action. It polls OkDownload until the three expected tasks are finished. It then checks
 * the saved files' lengths, one stored field and the total task count.
 */
package com.pelrolio.downloadcomponent.broadcast;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Environment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.pelrolio.downloadcomponent.Downloads;
import com.pelrolio.judicial.Screens;
import com.pelrolio.judicial.activity.MainActivity;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The download broadcast, which MainActivity receives through the download component's receiver:
 * the single and the batch form start downloads into the download folder.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadBroadcastReceiverTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Backend.start returns the URL that is kept as judicial.base.url for every test in the
        // class; it is set once, before any test runs.
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        // The property is cleared before the backend stops, so a later class in the same JVM does
        // not see this class's URL.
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
    public void mainActivityDownloadsWhatTheBroadcastHandsOver() {
        // setup() drives the activity through its whole start-up lifecycle, so anything it
        // registers is in place before the first send.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(main);
        // No "is_single": the single form.
        Intent single = new Intent("com.pelrolio.judicial.download");
        // The id becomes the task's key: the assertions below look the task up by "criminal-01".
        single.putExtra("id", "criminal-01");
        single.putExtra("name", "刑法总则");
        single.putExtra("artist", "张老师");
        single.putExtra("phases_name", "基础先修");
        // The saved file takes its name from the "name" extra plus the type, so this URL ends up
        // as 刑法总则.mp3 in the folder checked below.
        single.putExtra("url", Backend.baseUrl() + "files/criminal-01.mp3");
        single.putExtra("type_status", "mp3");
        broadcasts.sendBroadcast(single);

        Intent batch = new Intent("com.pelrolio.judicial.download");
        // False selects the batch form, whose array extras are matched by index: index 0 is
        // civil-01, 民法总则, mp3, and index 1 is civil-01v, 民法总则视频, mp4.
        batch.putExtra("is_single", false);
        batch.putExtra("ids", new String[]{"civil-01", "civil-01v"});
        batch.putExtra("names", new String[]{"民法总则", "民法总则视频"});
        batch.putExtra("artists", new String[]{"李老师", "李老师"});
        batch.putExtra("phases_names", new String[]{"基础先修", "系统强化"});
        batch.putExtra("urls", new String[]{Backend.baseUrl() + "files/civil-01.mp3", Backend.baseUrl() + "files/civil-01.mp4"});
        batch.putExtra("types_status", new String[]{"mp3", "mp4"});
        broadcasts.sendBroadcast(batch);
        // Another action is not the receiver's.
        broadcasts.sendBroadcast(new Intent("com.pelrolio.judicial.other").putExtra("id", "x"));

        // hasTask is checked before getTask, so a task that has not been added yet counts as
        // unfinished and is never dereferenced.
        Screens.waitFor(() -> finished("criminal-01") && finished("civil-01") && finished("civil-01v"));
        File folder = new File(Environment.getExternalStorageDirectory(), "pelrolio");
        // Each expected length must equal what the stub backend serves for that file.
        assertEquals(131072, new File(folder, "刑法总则.mp3").length());
        assertEquals(262144, new File(folder, "民法总则.mp3").length());
        assertEquals(1048576, new File(folder, "民法总则视频.mp4").length());
        // The artist extra is stored as the task progress's extra2.
        assertEquals("张老师", OkDownload.getInstance().getTask("criminal-01").progress.extra2);
        // Exactly three tasks: the other-action intent added none, and clear() ran first, so no
        // tasks from other tests are counted.
        assertEquals(3, OkDownload.getInstance().getTaskMap().size());
    }

    private static boolean finished(String id) {
        return OkDownload.getInstance().hasTask(id)
                && OkDownload.getInstance().getTask(id).progress.status == Progress.FINISH;
    }
}
