package com.pelrolio.mediacomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jcodeing.kmedia.Player;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.db.MediaHistoryDatabase;
import com.pelrolio.app.db.MediaHistoryRepository;
import com.pelrolio.app.db.MediaHistoryViewModel;
import com.pelrolio.app.entity.mediahistoryentity.MediaHistoryEntity;
import com.pelrolio.judicial.Screens;
import com.pelrolio.mediacomponent.applike.MediaHomeApplike;
import com.pelrolio.mediacomponent.fragment.MediaExplainWebFragment;
import com.pelrolio.mediacomponent.notifier.AudioQueuePlayerService;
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
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * The free class player (MediaHomeActivity, opened from a teacher's class in the course lists):
 * the class's days and sections from the stand-in, the first section played with its
 * introduction, its comments, and a comment or a reply written there stored and listed; the
 * audio tab plays the section's audio in the player service; the position is kept and resumed.
 */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so the lists under the player have room for their rows.
@Config(qualifiers = "w400dp-h1600dp")
public class MediaHomeActivityTest {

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
    private AudioQueuePlayerService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setStaticField(MediaHistoryDatabase.class, "instance", null);
        ReflectionHelpers.setStaticField(MediaHistoryRepository.class, "instance", null);
        new MediaHomeApplike().onCreate();
        AppApplication.getInstance().setUserId(Backend.table("users").get(0).getAsJsonObject().get("id").getAsString());
        // The cover's endless rotation would move the clock whenever it starts.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale",
                ReflectionHelpers.ClassParameter.from(float.class, 0f));
        // Each section's video and audio is ten minutes long, prepared a second after it is opened.
        for (JsonElement section : Backend.table("freeClassVideos")) {
            for (String kind : new String[]{"video", "audio"}) {
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
                        Uri.parse(Backend.baseUrl() + section.getAsJsonObject().get(kind).getAsString())),
                        new ShadowMediaPlayer.MediaInfo(600000, 1000));
            }
        }
        // The system's part: binding the audio service hands out the running service.
        service = Robolectric.setupService(AudioQueuePlayerService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, AudioQueuePlayerService.class), service.onBind(new Intent()));
    }

    @Test
    public void playsTheClassesFirstSectionAndStoresACommentAndAReply() {
        MediaHomeActivity home = open();
        View root = home.getWindow().getDecorView();
        // Day 1's two sections; the class has two days uploaded out of 30.
        shown(root, () -> Screens.texts(root).contains("民法总则（二）"));
        assertTrue(Screens.texts(root).contains("民法30天(已上传2/30)"));
        assertEquals(2, ((ViewGroup) home.findViewById(R.id.tag)).getChildCount());

        // The first section plays, with its introduction.
        idleUntil(() -> video(home).isPlaying());
        assertIntroduction(home, Backend.baseUrl() + "pages/fv1.html");

        // Its comment, on the comments tab (one so far).
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_comment_num)).getText().toString());
        home.onTabSelect(2);
        shown(root, () -> Screens.texts(root).contains("总则终于听懂了"));

        // An empty comment is refused; a written one is stored and shown first.
        home.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入评论内容后提交", ShadowToast.getTextOfLatestToast());
        EditText edit = home.findViewById(R.id.et_comment);
        edit.setText("请问第二讲什么时候上传");
        home.findViewById(R.id.btn_send).performClick();
        shown(root, () -> "评论成功！".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject stored = comment("请问第二讲什么时候上传");
        assertEquals("fv1", stored.get("videoId").getAsString());
        assertEquals("学员一", stored.get("ncName").getAsString());
        RecyclerView comments = home.findViewById(R.id.recyclerView);
        shown(root, () -> Screens.texts(comments.getChildAt(0)).contains("请问第二讲什么时候上传"));

        // A tap on the other student's comment answers it.
        comments.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("回复@学员二 ", edit.getText().toString());
        edit.setText("我也是");
        home.findViewById(R.id.btn_send).performClick();
        shown(root, () -> Screens.texts(comments.getChildAt(0)).contains("学员二：总则终于听懂了"));
        assertEquals("c2", comment("我也是").get("commentId").getAsString());
    }

    @Test
    public void anotherSectionPlaysWithItsOwnIntroductionAndComments() {
        MediaHomeActivity home = open();
        View root = home.getWindow().getDecorView();
        shown(root, () -> Screens.texts(root).contains("民法总则（二）"));
        idleUntil(() -> video(home).isPlaying());

        ListView sections = home.findViewById(R.id.select_listview);
        sections.performItemClick(sections.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertIntroduction(home, Backend.baseUrl() + "pages/fv2.html");
        assertEquals("0", ((TextView) home.findViewById(R.id.tv_comment_num)).getText().toString());
        idleUntil(() -> video(home).isPlaying());
    }

    @Test
    public void theAudioTabPlaysTheSectionsAudioWithItsNotificationAndRecordsTheVideosTime() {
        MediaHomeActivity home = open();
        View root = home.getWindow().getDecorView();
        shown(root, () -> Screens.texts(root).contains("民法总则（二）"));
        idleUntil(() -> video(home).isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // 音频: the video pauses and its time is posted; the section's audio plays in the service.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.stl_tab)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        idleUntil(() -> service.getPlayer().isPlaying());
        assertTrue(!video(home).isPlaying());
        assertEquals(Backend.baseUrl() + "files/civil-01.mp3",
                service.getPlayer().getMediaQueue().getCurrentMediaItem().getMediaUri().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.fl_voice).getVisibility());
        shown(root, () -> playRecord("1") != null);
        assertEquals("fv1", playRecord("1").get("videoId").getAsString());

        // Its notification opens this page again.
        NotificationManager manager = (NotificationManager)
                app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MediaHomeActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("fc2501", tap.getStringExtra(MediaHomeActivity.MEDIA_CLASS_ID));
    }

    @Test
    public void reopenedTheSectionResumesWhereItWasLeft() {
        ActivityController<MediaHomeActivity> controller = controller();
        MediaHomeActivity home = controller.get();
        Screens.waitFor(() -> home.getMediaSelectListEntities() != null);
        idleUntil(() -> video(home).isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Leaving while it plays keeps the position in the play history.
        home.finish();
        controller.pause().stop().destroy();
        Screens.waitFor(() -> storedPosition("fv1") >= 9000);

        // Opened again, the section starts 2 s before where it was left.
        MediaHomeActivity again = controller().get();
        Screens.waitFor(() -> !again.historyRecord.isEmpty() && again.getMediaSelectListEntities() != null);
        idleUntil(() -> video(again).isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long position = video(again).getCurrentPosition();
        assertTrue("resumed at " + position, position >= 8000 && position < 10000);
    }

    /** The video history's position for the section, or -1 (read off the main thread). */
    private int storedPosition(String sectionId) {
        try {
            for (MediaHistoryEntity entry : Executors
                    .newSingleThreadExecutor().submit(() -> new MediaHistoryViewModel(app)
                            .getMediaHistoryList(0, 1000, true)).get()) {
                if (sectionId.equals(entry.getId()) && entry.getType() == 2) {
                    return entry.getCompleteLength();
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return -1;
    }

    private static JsonObject playRecord(String playType) {
        for (JsonElement element : Backend.table("playRecords")) {
            if (playType.equals(element.getAsJsonObject().get("playType").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private MediaHomeActivity open() {
        return controller().get();
    }

    private ActivityController<MediaHomeActivity> controller() {
        // The extras the course list's teacher grid puts on the intent.
        Intent intent = new Intent(app, MediaHomeActivity.class)
                .putExtra("media_class_id", "fc2501")
                .putExtra("media_introduce", "民法基础精讲")
                .putExtra("media_img", "")
                .putExtra("media_days", "30")
                .putExtra("media_upload_days", "2")
                .putExtra("media_law", "民法")
                .putExtra("media_name", "张老师")
                .putExtra("teacher_id", "t1")
                .putExtra("phases_name", "基础阶段");
        return Robolectric.buildActivity(MediaHomeActivity.class, intent).setup();
    }

    private static Player video(MediaHomeActivity home) {
        return ReflectionHelpers.getField(home, "player");
    }

    private static JsonObject comment(String content) {
        for (JsonElement element : Backend.table("freeClassComments")) {
            if (content.equals(element.getAsJsonObject().get("content").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError("not stored: " + content);
    }

    /**
     * Lets the clock run (so new rows are laid out) until the condition holds; fails with the
     * screen's texts after 10 s.
     */
    private static void shown(View root, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out on " + Screens.texts(root), condition.getAsBoolean());
    }

    /** Lets the clock run, a tenth of a second at a time, until the condition holds. */
    private static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The introduction page's web view was last told to load url. */
    private static void assertIntroduction(MediaHomeActivity home, String url) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MediaExplainWebFragment) {
                WebView web = fragment.getView().findViewById(R.id.media_web_view);
                assertNotNull(web);
                assertEquals(url, shadowOf(web).getLastLoadedUrl());
                return;
            }
        }
        throw new AssertionError("no introduction page");
    }
}
