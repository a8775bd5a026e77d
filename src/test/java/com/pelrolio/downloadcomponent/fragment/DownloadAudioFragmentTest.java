/*
 * Checks the audio and video pages built from broadcast downloads. receive() calls
 * DownloadBroadcastReceiver.onReceive directly with the application context, and the test polls
 * OkDownload until both tasks finish. groups() then hosts each page, built by newInstance with the
 * download folder, in a test host activity and waits for its expandable list to fill. The test
 * checks that each page shows only its type's phase group and the row text. A tap must start the
 * local voice player with the file's path and id. A long press confirmed in the dialog must delete
 * the file and its record.
 */
package com.pelrolio.downloadcomponent.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.pelrolio.downloadcomponent.Downloads;
import com.pelrolio.downloadcomponent.R;
import com.pelrolio.downloadcomponent.broadcast.DownloadBroadcastReceiver;
import com.pelrolio.judicial.Screens;
import com.pelrolio.mediacomponent.activity.MediaLocalVoiceActivity;
import com.pelrolio.minecomponent.fragment.MineHomeFragmentNewTest;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * The audio and video pages of the broadcast's finished downloads, grouped by phase, opening a
 * file in the local player (nothing in the app opens these pages; they are shown here as their
 * factory builds them).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadAudioFragmentTest {

    /**
     * The folder the downloads are saved in, also handed to each page's factory.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "pelrolio");

    @BeforeClass
    public static void startBackend() throws Exception {
        // The stub backend's URL is set as judicial.base.url once for the class, before any test
        // sends a download.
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
    public void filesAreGroupedByPhaseAndDeletedWithTheirRecord() {
        // Two downloads with different phases and types, so each page gets exactly one group.
        receive("criminal-01", "刑法总则", "基础先修", "criminal-01.mp3", "mp3");
        receive("civil-01v", "民法总则", "系统强化", "civil-01.mp4", "mp4");
        // Both tasks must be finished before the pages are built, since each page lists the files
        // that are there when it loads.
        Screens.waitFor(() -> finished("criminal-01") && finished("civil-01v"));

        ExpandableListAdapter video = groups(DownloadVideoFragment.newInstance(folder.getPath()));
        // The video page has one group only, the mp4's phase; the mp3 is not listed there.
        assertEquals(1, video.getGroupCount());
        assertEquals("系统强化", ((TextView) video.getGroupView(0, false, null, null).findViewById(R.id.tv_content)).getText().toString());

        ExpandableListAdapter audio = groups(DownloadAudioFragment.newInstance(folder.getPath()));
        assertEquals(1, audio.getGroupCount());
        assertEquals("基础先修", ((TextView) audio.getGroupView(0, false, null, null).findViewById(R.id.tv_content)).getText().toString());
        TextView row = audio.getChildView(0, 0, true, null, null).findViewById(R.id.tv_content);
        // The row shows the artist and the name joined by " - ".
        assertEquals("张老师 - 刑法总则", row.getText().toString());

        // A tap opens the file in the local voice player.
        row.performClick();
        // The start is read from the application's shadow, not from the host activity.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaLocalVoiceActivity.class.getName(), started.getComponent().getClassName());
        // The path is the folder plus the name extra and ".mp3", and voiceId is the broadcast's
        // id.
        assertEquals(new File(folder, "刑法总则.mp3").getPath(), started.getStringExtra("path"));
        assertEquals("criminal-01", started.getStringExtra("voiceId"));

        // A long press opens a confirm dialog, and its positive button deletes.
        row.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The file is removed after the confirm returns, so the test polls for it to vanish.
        Screens.waitFor(() -> !new File(folder, "刑法总则.mp3").exists());
        // The same adapter now reports no children for the phase group.
        assertEquals(0, audio.getChildrenCount(0));
        assertTrue(new File(folder, "民法总则.mp4").exists());
        // Only the video's record remains.
        assertEquals(1, DownloadManager.getInstance().getAll().size());
    }

    /**
     * Calls onReceive directly instead of broadcasting, so no registered receiver or activity is
     * needed; every download gets the same artist.
     */
    private static void receive(String id, String name, String phase, String file, String type) {
        Intent intent = new Intent("com.pelrolio.judicial.download");
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("artist", "张老师");
        intent.putExtra("phases_name", phase);
        intent.putExtra("url", Backend.baseUrl() + "files/" + file);
        intent.putExtra("type_status", type);
        new DownloadBroadcastReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
    }

    /** Shows the page and returns its list's groups once loaded. */
    private static ExpandableListAdapter groups(Fragment page) {
        ActivityController<MineHomeFragmentNewTest.Host> controller = Robolectric.buildActivity(MineHomeFragmentNewTest.Host.class);
        // The app theme is set before setup, when the host's views are created.
        controller.get().setTheme(com.pelrolio.app.R.style.AppTheme);
        controller.setup();
        // commitNow adds the page at once, so getView() is already set on the next line.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        ExpandableListView list = page.getView().findViewById(R.id.paper_list);
        View empty = page.getView().findViewById(R.id.empty_data);
        // Waits for an adapter with at least one group and for the empty view to hide, so the
        // returned groups are the loaded ones.
        Screens.waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 0
                && empty.getVisibility() == View.GONE);
        return list.getExpandableListAdapter();
    }

    private static boolean finished(String id) {
        return OkDownload.getInstance().hasTask(id)
                && OkDownload.getInstance().getTask(id).progress.status == Progress.FINISH;
    }
}
