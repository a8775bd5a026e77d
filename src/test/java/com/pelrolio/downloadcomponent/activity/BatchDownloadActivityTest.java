/*
 * Tests BatchDownloadActivity both as HdfsPlayerActivity's 批量下载 opens it for law1 and as opened
 * directly through Downloads.batch. Downloads go to the process-wide OkDownload manager, which is
 * cleared before and after each test, and the screens opened on the way are kept in a list and
 * torn down after each test. The tests check which lessons start, where the finished file lands
 * and its name, and the record attached to each task. They also check the toasts shown when
 * nothing is picked, when the law name is empty, or when a lesson was already added.
 */
package com.pelrolio.downloadcomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.downloadcomponent.Downloads;
import com.pelrolio.downloadcomponent.R;
import com.pelrolio.downloadcomponent.downloadnew2.DownloadControllerActivity;
import com.pelrolio.judicial.Screens;
import com.pelrolio.library.download.DataBaseFieldEneity;
import com.pelrolio.mediacomponent.activity.HdfsPlayerActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Batch download, as the media player's 批量下载 opens it for a law's lessons, against the files of
 * the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BatchDownloadActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    /** The screens a test opened, closed after it. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // Every screen that fromPlayer built is paused, stopped and destroyed. JUnit makes a new
        // instance for each test, so the list holds only this test's screens.
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    /** Before as well: tests of other screens leave tasks in the process-wide download manager. */
    @Before
    @After
    public void clear() {
        Downloads.clear();
    }

    @Test
    public void pickedLessonsDownloadAndLeaveTheList() throws Exception {
        // The batch screen comes through the player, as a user reaches it.
        BatchDownloadActivity activity = fromPlayer();
        ListView list = activity.findViewById(R.id.download_lv);
        // The list is laid out until it shows law1's two lessons.
        Downloads.waitForRows(list, 2);
        assertEquals("民法", ((TextView) activity.findViewById(R.id.download_title)).getText().toString());
        // Only the first lesson is ticked.
        ((CheckBox) list.getChildAt(0).findViewById(R.id.batch_download_item_checkbox)).setChecked(true);
        activity.findViewById(R.id.download_buttom_tv_right).performClick();
        // The toast confirms that the ticked lesson was added.
        assertEquals("已添加到下载目录", ShadowToast.getTextOfLatestToast());

        // The player's video tab downloads each lesson's download video.
        File file = Downloads.finished("civil-01.mp4");
        // The file has the size the Backend serves, 1048576 bytes, and lies in the houdafs_media
        // folder.
        assertEquals(1048576, file.length());
        assertTrue(file.getPath().contains("/houdafs_media/"));
        // The file is named after the lesson's title with the .mp4 extension, not after the URL.
        assertEquals("第一讲 民法总则.mp4", file.getName());
        // The task's extra1 holds a DataBaseFieldEneity with the law name and the lesson id lv1.
        DataBaseFieldEneity extra = (DataBaseFieldEneity) Downloads.task("civil-01.mp4").progress.extra1;
        assertEquals("民法", extra.getLawName());
        assertEquals("lv1", extra.getId());
        // The unticked lesson has no task at all.
        assertNull(Downloads.task("civil-02.mp4"));
        // The downloaded lesson loses its box; the bar stays for the other one.
        Downloads.waitForRows(list, 2);
        // The list is laid out again, and the first row's box is now gone.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.batch_download_item_checkbox).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.downloadbootm).getVisibility());

        // Opened again, the screen knows the downloaded lesson; picking all starts the other.
        activity.finish();
        activity = fromPlayer();
        Downloads.downloadAll(activity);
        // Only civil-02 starts here. With every lesson downloaded, the bottom bar is hidden.
        assertEquals(1048576, Downloads.finished("civil-02.mp4").length());
        assertEquals(View.GONE, activity.findViewById(R.id.downloadbootm).getVisibility());

        // ib_rightbtn starts DownloadControllerActivity, which is checked through the started
        // intent's class name.
        activity.findViewById(R.id.ib_rightbtn).performClick();
        assertEquals(DownloadControllerActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nothingPickedOrNoLawStartsNothing() {
        // Opened directly with one lesson and nothing ticked, so the tap is refused.
        BatchDownloadActivity activity = Downloads.batch("mp4", "民法", "civil-01.mp4");
        activity.findViewById(R.id.download_buttom_tv_right).performClick();
        assertEquals("请选择要下载的课件", ShadowToast.getTextOfLatestToast());

        // With an empty lawName and every lesson picked, the empty-subject toast shows and no task
        // is created.
        activity = Downloads.batch("mp4", "", "civil-01.mp4");
        Downloads.downloadAll(activity);
        assertEquals("学科为空，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertNull(Downloads.task("civil-01.mp4"));
    }

    @Test
    public void aLessonAddedOnceIsNotAddedAgain() {
        BatchDownloadActivity activity = Downloads.batch("mp4", "民法", "civil-01.mp4", "civil-02.mp4");
        ListView list = activity.findViewById(R.id.download_lv);
        Downloads.waitForRows(list, 2);
        ((CheckBox) list.getChildAt(0).findViewById(R.id.batch_download_item_checkbox)).setChecked(true);
        activity.findViewById(R.id.download_buttom_tv_right).performClick();
        assertEquals("已添加到下载目录", ShadowToast.getTextOfLatestToast());
        // Tapped again with nothing new picked.
        activity.findViewById(R.id.download_buttom_tv_right).performClick();
        assertEquals("请选择要下载的课件", ShadowToast.getTextOfLatestToast());
    }

    /** The player of the law "law1" (the home's 民法精讲 row), its 批量下载 tapped once its lessons are in. */
    private BatchDownloadActivity fromPlayer() {
        // The player is opened by route with lawId law1, and its controller goes into opened for
        // teardown.
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("lawId", "law1");
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://media/HdfsPlayerActivity", bundle));
        ActivityController<HdfsPlayerActivity> player = Robolectric.buildActivity(HdfsPlayerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        opened.add(player);
        View page = player.get().getWindow().getDecorView();
        // Waiting for the first lesson's title makes sure the lessons are in before 批量下载 is
        // tapped.
        Screens.waitFor(page, () -> Screens.texts(page).contains("第一讲 民法总则"));
        page.findViewById(R.id.ll_all_download).performClick();
        // The batch screen is built from the intent the player started, and it is also kept for
        // teardown.
        ActivityController<BatchDownloadActivity> batch = Robolectric.buildActivity(BatchDownloadActivity.class,
                shadowOf(player.get()).getNextStartedActivity()).setup();
        opened.add(batch);
        return batch.get();
    }
}
