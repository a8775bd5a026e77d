package com.pelrolio.mediacomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jcodeing.kmedia.video.PlayerView;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.db.MediaHistoryDatabase;
import com.pelrolio.app.db.MediaHistoryRepository;
import com.pelrolio.app.db.MediaHistoryViewModel;
import com.pelrolio.app.entity.PlayerStatusEntity;
import com.pelrolio.app.entity.mediahistoryentity.MediaHistoryEntity;
import com.pelrolio.app.utils.GsonUtils;
import com.pelrolio.judicial.Screens;
import com.pelrolio.library.utils.SharePreferencesUtil;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.app.AppApplication;
import com.pelrolio.mediacomponent.applike.MediaHomeApplike;
import com.pelrolio.stubs.backend.Backend;
import com.pelrolio.mediacomponent.notifier.AudioQueuePlayerService;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.concurrent.Executors;

/**
 * The local audio and video players, opened through their routes on a file the test writes (the
 * phone's MediaPlayer is Robolectric's, told the file's length): playing, pausing, seeking, the
 * history they keep and resuming from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class MediaLocalPlayersTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    private Application app;
    private File file;

    /** The history outlives the test: its entry goes, so later tests find only their own. */
    @After
    public void forgetHistory() {
        MediaHistoryEntity entry = storedEntry();
        if (entry != null) {
            new MediaHistoryViewModel(app).deleteMediaHistories(entry);
            Screens.waitFor(() -> storedEntry() == null);
        }
    }

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // The history database and its repository are process-wide: one an earlier test made
        // points into that test's files, gone now. This test opens its own.
        ReflectionHelpers.setStaticField(MediaHistoryDatabase.class, "instance", null);
        ReflectionHelpers.setStaticField(MediaHistoryRepository.class, "instance", null);
        new MediaHomeApplike().onCreate();
        // Animations off, as in the phone's developer options: the voice screen's endless
        // rotation would otherwise move the clock whenever it starts.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale",
                ReflectionHelpers.ClassParameter.from(float.class, 0f));
        // A file of its own for each test, named for its history id too: the play history outlives
        // a test.
        file = new File(app.getFilesDir(), "lesson-" + System.nanoTime() + ".mp3");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[64]);
        }
        // One minute long, prepared a second after it is opened.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse("file://" + file.getPath())),
                new ShadowMediaPlayer.MediaInfo(60000, 1000));
    }

    @Test
    public void voicePlaysPausesSeeksAndResumesWhereItWasLeft() {
        // The system's part: binding the player service hands out the running service.
        AudioQueuePlayerService service = Robolectric.setupService(AudioQueuePlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioQueuePlayerService.class), service.onBind(new Intent()));

        MediaLocalVoiceActivity voice = openVoice();
        idleUntil(() -> service.getPlayer().isPlaying());
        assertEquals(View.VISIBLE, voice.findViewById(R.id.k_pause_voice).getVisibility());
        // The label follows the second-by-second progress.
        idle(Duration.ofMillis(5500));
        assertEquals("0:05", text(voice, R.id.k_position_tv_voice));
        assertEquals("1:00", text(voice, R.id.k_duration_tv_voice));

        // Play/pause pauses; letting go of the bar at a quarter seeks to 0:15.
        voice.findViewById(R.id.fl_playpause).performClick();
        assertEquals(View.VISIBLE, voice.findViewById(R.id.k_play_voice).getVisibility());
        SeekBar bar = voice.findViewById(R.id.k_progress_bar_voice);
        bar.setProgress(bar.getMax() / 4);
        voice.onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(15000, service.getPlayer().getCurrentPosition());

        // Leaving keeps the last item for the home screen's player button.
        voice.finish();
        PlayerStatusEntity last = GsonUtils.getResultObject(SharePreferencesUtil
                .getPreferences("media_play_on_finish", "", app), PlayerStatusEntity.class);
        assertEquals(3, last.getPage());
        assertEquals(file.getPath(), last.getPlayUrl());

        // The history kept while it played (5 s, written in the background) resumes it 2 s before.
        Screens.waitFor(() -> storedPosition() >= 5000);
        MediaLocalVoiceActivity again = openVoice();
        Screens.waitFor(() -> !again.historyRecord.isEmpty());
        idleUntil(() -> service.getPlayer().isPlaying());
        long position = service.getPlayer().getCurrentPosition();
        assertTrue("resumed at " + position, position >= 2000 && position < 4000);
    }

    @Test
    public void videoPlaysPausesAndKeepsItsPositionInTheHistory() {
        MediaLocalVideoActivity video = openVideo();
        PlayerView playerView = video.findViewById(R.id.k_player_view);
        idleUntil(() -> playerView.findViewById(R.id.k_pause).getVisibility() == View.VISIBLE);
        idle(Duration.ofMillis(6000));
        playerView.findViewById(R.id.k_pause).performClick();
        assertEquals(View.VISIBLE, playerView.findViewById(R.id.k_play).getVisibility());
        assertTrue(text(video, R.id.k_position_tv).startsWith("0:0"));
        video.finish();

        // The history page's entry holds where it was paused (written in the background, each
        // tenth of a second while it played).
        Screens.waitFor(() -> storedPosition() >= 5900);
    }

    @Test
    public void videoHistoryKeepsWhenItWasSaved() {
        long before = System.currentTimeMillis();
        MediaLocalVideoActivity video = openVideo();
        PlayerView playerView = video.findViewById(R.id.k_player_view);
        idleUntil(() -> playerView.findViewById(R.id.k_pause).getVisibility() == View.VISIBLE);
        idle(Duration.ofMillis(1000));
        video.finish();
        Screens.waitFor(() -> storedPosition() > 0);
        long saved = storedEntry().getCreatTime();
        assertTrue("saved at " + saved, saved >= before && saved <= System.currentTimeMillis());
    }

    @Test
    public void voiceHistoryKeepsWhenItWasSaved() {
        AudioQueuePlayerService service = Robolectric.setupService(AudioQueuePlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioQueuePlayerService.class), service.onBind(new Intent()));
        long before = System.currentTimeMillis();
        MediaLocalVoiceActivity voice = openVoice();
        idleUntil(() -> service.getPlayer().isPlaying());
        idle(Duration.ofMillis(1500));
        voice.finish();
        Screens.waitFor(() -> storedPosition() > 0);
        long saved = storedEntry().getCreatTime();
        assertTrue("saved at " + saved, saved >= before && saved <= System.currentTimeMillis());
    }

    @Test
    public void aMissingFileIsNotPlayed() {
        assertTrue(file.delete());
        MediaLocalVideoActivity video = openVideo();
        assertTrue(video.isFinishing());
    }

    @Test
    public void voiceGivenTheFileAsAFileAddressPlaysIt() {
        AudioQueuePlayerService service = Robolectric.setupService(AudioQueuePlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioQueuePlayerService.class), service.onBind(new Intent()));

        MediaLocalVoiceActivity voice = openVoice("file://" + file.getPath());
        idleUntil(() -> voice.isFinishing() || service.getPlayer().isPlaying());
        assertFalse("the screen closed as if the file were gone", voice.isFinishing());
    }

    private MediaLocalVoiceActivity openVoice() {
        return openVoice(file.getPath());
    }

    private MediaLocalVoiceActivity openVoice(String path) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putBoolean("isOnLine", false);
        bundle.putString("path", path);
        bundle.putString("name", "第一讲");
        bundle.putString("voiceId", file.getName());
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://media/mediaLocalVoice", bundle));
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(MediaLocalVoiceActivity.class, started).setup().get();
    }

    private MediaLocalVideoActivity openVideo() {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putBoolean("isOnLine", false);
        bundle.putString("path", file.getPath());
        bundle.putString("name", "第一讲");
        bundle.putString("videoId", file.getName());
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://media/mediaLocalVideo", bundle));
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(MediaLocalVideoActivity.class, started).setup().get();
    }

    /** The position the play history holds for the test's file, or -1. */
    private int storedPosition() {
        MediaHistoryEntity entry = storedEntry();
        return entry == null ? -1 : entry.getCompleteLength();
    }

    /**
     * The play history's entry for the test's file, or null (read off the main thread, as Room
     * wants).
     */
    private MediaHistoryEntity storedEntry() {
        List<MediaHistoryEntity> history;
        try {
            history = Executors.newSingleThreadExecutor().submit(
                    () -> new MediaHistoryViewModel(app).getMediaHistoryList(0, 1000, false)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        for (MediaHistoryEntity entry : history) {
            if (file.getPath().equals(entry.getUrl())) {
                return entry;
            }
        }
        return null;
    }

    /** Lets the clock run, a tenth of a second at a time, until the condition holds. */
    private static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            idle(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
