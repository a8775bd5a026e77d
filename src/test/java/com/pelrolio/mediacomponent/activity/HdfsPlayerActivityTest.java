package com.pelrolio.mediacomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.jcodeing.kmedia.Player;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.db.MediaHistoryDatabase;
import com.pelrolio.app.db.MediaHistoryRepository;
import com.pelrolio.app.db.MediaHistoryViewModel;
import com.pelrolio.app.entity.mediahistoryentity.MediaHistoryEntity;
import com.pelrolio.judicial.Screens;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.applike.MediaHomeApplike;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * The course player (route media/HdfsPlayerActivity): a law's sections from the stand-in, the first
 * one played, its position kept in the play history, resumed from there, and kept under its own id
 * when another section is tapped.
 * The manifest's application (it starts the download store the page's base reads).
 */
@RunWith(RobolectricTestRunner.class)
public class HdfsPlayerActivityTest {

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

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The history database is process-wide: one an earlier test made points into its files.
        ReflectionHelpers.setStaticField(MediaHistoryDatabase.class, "instance", null);
        ReflectionHelpers.setStaticField(MediaHistoryRepository.class, "instance", null);
        new MediaHomeApplike().onCreate();
        AppApplication.getInstance().setUserId(Backend.table("users").get(0).getAsJsonObject().get("id").getAsString());
        // Each section's video is ten minutes long, prepared a second after it is opened.
        for (JsonElement law : Backend.table("lawVideos")) {
            for (JsonElement section : law.getAsJsonObject().getAsJsonArray("videoList")) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
                        Uri.parse(Backend.baseUrl() + section.getAsJsonObject().get("video").getAsString())),
                        new ShadowMediaPlayer.MediaInfo(600000, 1000));
            }
        }
    }

    @Test
    public void playsTheLawsFirstSectionAndResumesWhereItWasLeft() {
        ActivityController<HdfsPlayerActivity> controller = open("law1");
        HdfsPlayerActivity player = controller.get();
        // The page is swapped for the loading view until the answer comes.
        Screens.waitFor(() -> sectionsShown(player));
        assertTrue(Screens.texts(player.findViewById(R.id.listview)).contains("第一讲 民法总则"));
        idleUntil(() -> playerOf(player).isPlaying());
        idle(Duration.ofSeconds(10));

        // Leaving stores the position in the history.
        controller.pause();
        Screens.waitFor(() -> storedPosition("lv1") >= 9000);
        player.finish();
        controller.stop().destroy();

        // Opened again, the first section starts 2 s before where it was left.
        ActivityController<HdfsPlayerActivity> reopened = open("law1");
        HdfsPlayerActivity again = reopened.get();
        Screens.waitFor(() -> !again.historyRecord.isEmpty() && sectionsShown(again));
        idleUntil(() -> playerOf(again).isPlaying());
        idle(Duration.ofSeconds(1));
        long position = playerOf(again).getCurrentPosition();
        assertTrue("resumed at " + position, position >= 8000 && position < 10000);

        // Switching to the second section keeps the first one's position under its own id.
        idle(Duration.ofSeconds(5));
        ListView sections = again.findViewById(R.id.listview);
        sections.performItemClick(sections.getChildAt(1), 1, 1);
        Screens.waitFor(() -> storedPosition("lv1") >= 13000);
        assertEquals(-1, storedPosition("lv2"));
        // So does going back with the previous button, for the second section.
        idleUntil(() -> playerOf(again).isPlaying());
        idle(Duration.ofSeconds(3));
        again.findViewById(R.id.iv_last).performClick();
        Screens.waitFor(() -> storedPosition("lv2") >= 2000);
        reopened.pause().stop().destroy();
    }

    @Test
    public void aLawWithoutSectionsSaysSoAndAnUnknownOneShowsTheEmptyMessage() {
        Backend.table("lawVideos").add(JsonParser.parseString("{lawId:'law9',lawName:'行政法',videoList:[]}"));
        HdfsPlayerActivity empty = open("law9").get();
        Screens.waitFor(() -> empty.findViewById(R.id.empty_data_parent) != null
                && empty.findViewById(R.id.empty_data_parent).getVisibility() == View.VISIBLE);
        assertTrue(Screens.texts(empty.findViewById(R.id.empty_data_parent)).contains("暂未上传，敬请期待"));

        // No such law: the answer's code is not "1", and the page offers a retry with the message.
        HdfsPlayerActivity unknown = open("nolaw").get();
        View root = unknown.getWindow().getDecorView();
        Screens.waitFor(root, () -> Screens.texts(root).contains(app.getString(R.string.common_empty_msg)));
        assertTrue(!Screens.texts(root).contains("暂未上传，敬请期待"));
    }

    private ActivityController<HdfsPlayerActivity> open(String lawId) {
        Bundle bundle = new Bundle();
        bundle.putString("lawId", lawId);
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://media/HdfsPlayerActivity", bundle));
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(HdfsPlayerActivity.class, started).setup();
    }

    private static boolean sectionsShown(HdfsPlayerActivity activity) {
        ListView sections = activity.findViewById(R.id.listview);
        return sections != null && sections.getAdapter().getCount() == 2;
    }

    private static Player playerOf(HdfsPlayerActivity activity) {
        return ReflectionHelpers.getField(activity, "player");
    }

    /** The online video history's position for the section, or -1 (read off the main thread). */
    private int storedPosition(String sectionId) {
        List<MediaHistoryEntity> history;
        try {
            history = Executors.newSingleThreadExecutor().submit(
                    () -> new MediaHistoryViewModel(app).getMediaHistoryList(0, 1000, true)).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        for (MediaHistoryEntity entry : history) {
            if (sectionId.equals(entry.getId()) && entry.getType() == 2) {
                return entry.getCompleteLength();
            }
        }
        return -1;
    }

    /** Lets the clock run, a tenth of a second at a time, until the condition holds. */
    private static void idleUntil(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            idle(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
