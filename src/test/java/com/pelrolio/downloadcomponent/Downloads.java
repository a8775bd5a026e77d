package com.pelrolio.downloadcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.pelrolio.app.entity.download.DownloadEntity;
import com.pelrolio.downloadcomponent.activity.BatchDownloadActivity;
import com.pelrolio.judicial.Screens;
import com.pelrolio.stubs.backend.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * What the download tests share: opening screens by their routes, batch downloads as the media
 * player starts them, and holding the download thread so queued tasks stay waiting.
 */
public final class Downloads {

    private static CountDownLatch hold;

    private Downloads() {
    }

    /** Opens the route as the app does and builds the activity it starts. */
    public static <T extends Activity> T open(String uri, Bundle bundle, Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(UIRouter.getInstance().openUri(app, uri, bundle));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /**
     * The media player's batch download screen for a law's lessons (files of the stand-in, e.g.
     * "civil-01.mp3"). Its base activity sets the download folder first.
     */
    public static BatchDownloadActivity batch(String mediaType, String lawName, String... files) {
        Application app = RuntimeEnvironment.getApplication();
        // As BaseShareActivity, the player's base, sets it before the batch screen opens.
        OkDownload.getInstance().setFolder(Environment.getExternalStorageDirectory().getPath()
                + "/Android/data/" + app.getPackageName() + "/files/" + "/houdafs_media");
        ArrayList<DownloadEntity> list = new ArrayList<>();
        for (String file : files) {
            DownloadEntity entity = new DownloadEntity();
            entity.setId(file);
            entity.setName(file.substring(0, file.indexOf('.')));
            entity.setAudio(Backend.baseUrl() + "files/" + file.replace(".mp4", ".mp3"));
            entity.setVideo(Backend.baseUrl() + "files/" + file.replace(".mp3", ".mp4"));
            list.add(entity);
        }
        Bundle bundle = new Bundle();
        bundle.putString("mediaType", mediaType);
        bundle.putString("lawName", lawName);
        bundle.putSerializable("downloadList", list);
        return open("DDComp://download/BatchDownload", bundle, BatchDownloadActivity.class);
    }

    /** Picks every lesson of the batch screen and starts them. */
    public static void downloadAll(BatchDownloadActivity activity) {
        activity.findViewById(R.id.check_all_parent).performClick();
        activity.findViewById(R.id.download_buttom_tv_right).performClick();
    }

    /** Occupies the download thread (the app runs one), so tasks started now stay waiting. */
    public static void holdDownloads() throws InterruptedException {
        CountDownLatch running = new CountDownLatch(1);
        CountDownLatch latch = new CountDownLatch(1);
        hold = latch;
        OkDownload.getInstance().getThreadPool().getExecutor().execute(() -> {
            running.countDown();
            try {
                latch.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        running.await();
    }

    public static void releaseDownloads() {
        if (hold != null) {
            hold.countDown();
            hold = null;
        }
    }

    /** Releases the download thread and forgets every task, its record and its file. */
    public static void clear() {
        releaseDownloads();
        for (DownloadTask task : new ArrayList<>(OkDownload.getInstance().getTaskMap().values())) {
            task.remove(true);
        }
    }

    public static DownloadTask task(String file) {
        return OkDownload.getInstance().getTask(Backend.baseUrl() + "files/" + file);
    }

    /** Waits until the task of the file has finished. */
    public static File finished(String file) {
        Screens.waitFor(() -> task(file) != null && task(file).progress.status == Progress.FINISH);
        return new File(task(file).progress.filePath);
    }

    /** Runs the main looper until view (a list) shows rows. */
    public static void waitForRows(ViewGroup view, int count) {
        Screens.waitFor(view, () -> {
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 480, 800);
            return view.getChildCount() == count;
        });
    }
}
