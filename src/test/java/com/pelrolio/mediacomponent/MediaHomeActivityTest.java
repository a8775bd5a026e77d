package com.pelrolio.mediacomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jcodeing.kmedia.Player;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.db.MediaHistoryDatabase;
import com.pelrolio.app.db.MediaHistoryRepository;
import com.pelrolio.judicial.Screens;
import com.pelrolio.mediacomponent.applike.MediaHomeApplike;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/**
 * The free class player (MediaHomeActivity, opened from a teacher's class in the course lists):
 * the class's days and sections from the stand-in, the first section played with its
 * introduction, its comments, and a comment or a reply written there stored and listed.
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
                        Uri.parse(section.getAsJsonObject().get(kind).getAsString())),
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
        assertEquals(2, ((android.view.ViewGroup) home.findViewById(R.id.tag)).getChildCount());

        // The first section plays, with its introduction.
        idleUntil(() -> video(home).isPlaying());
        MediaExplainWebFragmentProbe.assertShows(home, "http://cms.example/freeclass/fv1.html");

        // Its comment, on the comments tab (one so far).
        assertEquals("1", ((android.widget.TextView) home.findViewById(R.id.tv_comment_num)).getText().toString());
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
        MediaExplainWebFragmentProbe.assertShows(home, "http://cms.example/freeclass/fv2.html");
        assertEquals("0", ((android.widget.TextView) home.findViewById(R.id.tv_comment_num)).getText().toString());
        idleUntil(() -> video(home).isPlaying());
    }

    private MediaHomeActivity open() {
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
        return Robolectric.buildActivity(MediaHomeActivity.class, intent).setup().get();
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
    private static void shown(View root, java.util.function.BooleanSupplier condition) {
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
    private static void idleUntil(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The introduction page's web view and what it was last told to load. */
    private static final class MediaExplainWebFragmentProbe {
        static void assertShows(MediaHomeActivity home, String url) {
            List<androidx.fragment.app.Fragment> fragments = home.getSupportFragmentManager().getFragments();
            for (androidx.fragment.app.Fragment fragment : fragments) {
                if (fragment instanceof com.pelrolio.mediacomponent.fragment.MediaExplainWebFragment) {
                    WebView web = fragment.getView().findViewById(R.id.media_web_view);
                    assertNotNull(web);
                    assertEquals(url, shadowOf(web).getLastLoadedUrl());
                    return;
                }
            }
            throw new AssertionError("no introduction page");
        }
    }
}
