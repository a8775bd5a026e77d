/*
 * Builds MediaDownloadListActivity from the extras the media home page gives it: type 2, teacher,
 * stage, subject, day count and one list of sections per day. MainActivity is built first, and the
 * test then starts one section's download from the first day's list. It switches tags to the
 * second day and uses "download all". It waits for each task to reach FINISH in OkDownload, and
 * checks the two saved files and the task count. The download manager is cleared before and after,
 * because its tasks outlive each test.
 */
package com.pelrolio.mediacomponent.activity;

import static com.pelrolio.judicial.Screens.texts;
import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.pelrolio.app.AppApplication;
import com.pelrolio.downloadcomponent.Downloads;
import com.pelrolio.judicial.activity.MainActivity;
import com.pelrolio.library.widgets.MultiLineRadioGroup;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.MediaSectionItemEntity;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * A course's download list, opened with the extras the media home page's download button hands
 * it: one tag a day's sections, a section's download and "download all", which the home screen's
 * download receiver carries out.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaDownloadListActivityTest {

    /**
     * Runs before any screen is built, so the section video addresses below can point at this
     * server.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared and stopped once the whole class has run.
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
    public void downloadsOneSectionAndAllOfAnotherDay() {
        AppApplication.getInstance().setUserId("10001");
        // Built before the list, so the download receiver exists before any download is requested.
        Robolectric.buildActivity(MainActivity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        // As MediaHomeActivity builds them for its video: type 2, one list a day.
        Bundle b = new Bundle();
        b.putInt("type", 2);
        b.putString("name", "李老师");
        b.putString("phases_name", "基础先修");
        b.putString("mediaLaw", "民法");
        // "mediaDays" is "2", matching the two per-day lists keyed by suffix 0 and 1.
        b.putString("mediaDays", "2");
        b.putString("smalTitle", "第1天");
        b.putParcelableArrayList("arg_test_prefix_0", sections("civil-01", "民法总则", "civil-02", "物权"));
        b.putParcelableArrayList("arg_test_prefix_1", sections("civil-03", "合同"));
        MediaDownloadListActivity activity = Robolectric.buildActivity(MediaDownloadListActivity.class,
                new Intent(app, MediaDownloadListActivity.class).putExtras(b)).setup().get();
        View root = activity.getWindow().getDecorView();
        // The title joins subject and teacher with a space; "1" and "2" are the tags for the two
        // days.
        assertTrue(texts(root).containsAll(Arrays.asList("民法 李老师", "第1天", "1", "2")));

        ListView first = activity.findViewById(R.id.listview);
        // Waits for both rows of the first day's list to be laid out before one is tapped.
        Downloads.waitForRows(first, 2);
        assertTrue(texts(first).containsAll(Arrays.asList("民法总则", "物权")));
        // Row 1 is "物权", so only civil-02 is queued here.
        first.getChildAt(1).findViewById(R.id.tv_download).performClick();
        // OkDownload tasks are keyed by section id, so "civil-02" finds this task.
        waitFor(() -> finished("civil-02"));

        ((MultiLineRadioGroup) activity.findViewById(R.id.tag)).getChildAt(1).performClick();
        // Tag 1 moves the pager to the second day's page.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.download_container)).getCurrentItem());
        // "Download all" on the second day's page covers only civil-03.
        activity.findViewById(R.id.tv_all_download).performClick();
        waitFor(() -> finished("civil-03"));
        File folder = new File(Environment.getExternalStorageDirectory(), "pelrolio");
        // Files are saved under the section name with ".mp4" in the "pelrolio" folder of external
        // storage; each must be 1048576 bytes (1 MiB).
        assertEquals(1048576, new File(folder, "物权.mp4").length());
        assertEquals(1048576, new File(folder, "合同.mp4").length());
        // Exactly two tasks: civil-01 was never queued.
        assertEquals(2, OkDownload.getInstance().getTaskMap().size());
    }

    /** Sections by id and name, their video a file of the stand-in ("<id>.mp4"). */
    private static ArrayList<MediaSectionItemEntity> sections(String... idsAndNames) {
        ArrayList<MediaSectionItemEntity> list = new ArrayList<>();
        // Takes id and name in pairs; an odd count throws ArrayIndexOutOfBoundsException at i + 1.
        for (int i = 0; i < idsAndNames.length; i += 2) {
            MediaSectionItemEntity item = new MediaSectionItemEntity();
            item.setId(idsAndNames[i]);
            item.setName(idsAndNames[i + 1]);
            item.setVideo(Backend.baseUrl() + "files/" + idsAndNames[i] + ".mp4");
            list.add(item);
        }
        return list;
    }

    private static boolean finished(String id) {
        // hasTask is checked first, so getTask is called only for a queued id.
        return OkDownload.getInstance().hasTask(id)
                && OkDownload.getInstance().getTask(id).progress.status == Progress.FINISH;
    }
}
