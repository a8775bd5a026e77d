/*
 * Robolectric tests that open the simple video player through the component router, with the
 * extras the study-material page passes, on a file written for each test. The Backend server is
 * started once per class and its URL is published in the judicial.base.url property. setUp
 * registers the media routes and signs in a user from the backend's data. It also registers media
 * info with ShadowMediaPlayer, so the shadow player treats the 64-byte file as a one-minute clip.
 * One test plays the clip, leaves the screen and waits for the backend to hold at least ten played
 * seconds for material x1; the other deletes the file first and expects a toast and no playback.
 */
package com.pelrolio.mediacomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.entity.SimplePlayerConfigEntity;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.judicial.Screens;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.applike.MediaHomeApplike;
import com.pelrolio.mediacomponent.custom.HdPlayerView;
import com.pelrolio.stubs.backend.Backend;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The simple video player (route media/MediaSimplePlayer), opened the way the study-material page
 * opens it, on a file the test writes: it plays, and leaving reports how far it got.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class MediaSimpleActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // The property is set before any activity is built, so every request the app makes in this
        // class goes to the local Backend.
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        // The property is cleared before the server stops, so nothing run later in the JVM picks
        // up the URL of a stopped server.
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    private Application app;
    private File file;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // Registers the media component's routes so that UIRouter can resolve
        // media/MediaSimplePlayer in open().
        new MediaHomeApplike().onCreate();
        // The user id is taken from the first row of the backend's users table, so the signed-in
        // user is one the backend's data holds.
        AppApplication.getInstance().setUserId(Backend.table("users").get(0).getAsJsonObject().get("id").getAsString());
        file = new File(app.getFilesDir(), "material.mp4");
        // The bytes are only zeros: ShadowMediaPlayer plays from the MediaInfo registered for this
        // data source, not from the file's content, but the file must exist for the player to
        // accept it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
        // One minute long, prepared a second after it is opened.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("file://" + file.getPath())),
                new ShadowMediaPlayer.MediaInfo(60000, 1000));
    }

    @Test
    public void playsTheFileAndReportsThePositionOnLeaving() {
        ActivityController<MediaSimpleActivity> controller = open();
        HdPlayerView player = controller.get().findViewById(R.id.player_view);
        // Polls in 100 ms steps of simulated time, at most 100 times (10 s), so the 1000 ms
        // prepare delay passes after about ten steps.
        for (int i = 0; i < 100 && !player.isPlaying(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(player.isPlaying());
        // Ten seconds of playback, so the position reported on leaving is at least 10.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        // Leaving the screen is what triggers the report, so the activity goes through its full
        // teardown.
        controller.pause().stop().destroy();
        // The report reaches the backend from another thread; recorded() returns -1 until the
        // record exists, so the wait keeps going until then.
        Screens.waitFor(() -> recorded("x1") >= 10);
    }

    @Test
    public void aDeletedFileIsNotPlayed() {
        // Asserting the delete makes sure the player really finds no file.
        assertTrue(file.delete());
        ActivityController<MediaSimpleActivity> controller = open();
        assertEquals("该文件已被删除，请重新下载", ShadowToast.getTextOfLatestToast());
        assertFalse(((HdPlayerView) controller.get().findViewById(R.id.player_view)).isPlaying());
    }

    /** The extras the study-material page hands the player. */
    private ActivityController<MediaSimpleActivity> open() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "第一讲");
        bundle.putString("path", file.getPath());
        SimplePlayerConfigEntity config = new SimplePlayerConfigEntity();
        // Material id x1 is the key that recorded() later looks up in materialRecords.
        config.setXbzqId("x1");
        bundle.putString("content", GsonUtils.getJson(config));
        // openUri returns true only when the route resolves; the router starts the activity on the
        // application, so the test takes that intent and builds the activity itself with setup()
        // (create, start, resume).
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://media/MediaSimplePlayer", bundle));
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(MediaSimpleActivity.class, started).setup();
    }

    /** The played seconds the stand-in holds for the material, or -1. */
    private static int recorded(String id) {
        // Linear scan: the first record whose id matches wins.
        for (JsonElement record : Backend.table("materialRecords")) {
            if (id.equals(record.getAsJsonObject().get("id").getAsString())) {
                return record.getAsJsonObject().get("duration").getAsInt();
            }
        }
        return -1;
    }
}
