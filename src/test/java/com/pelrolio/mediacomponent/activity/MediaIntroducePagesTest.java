/*
 * Tests the two introduction screens reached from list rows: the live list's third broadcast opens
 * the live introduction, and the teacher list's first teacher opens the teacher page. Activities
 * are built through open, which keeps their controllers so closeScreens can take them down after
 * each test. Each video is registered with Robolectric's ShadowMediaPlayer through known before it
 * is played. ValueAnimator durations are scaled to zero in setUp. Playback is then advanced by
 * idling the main looper past the one-second preparation delay, after which the player shows its
 * pause control.
 */
package com.pelrolio.mediacomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jcodeing.kmedia.video.PlayerView;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.entity.ChangeTeacherEntity;
import com.pelrolio.judicial.Screens;
import com.pelrolio.judicial.activity.LiveListActivity;
import com.pelrolio.judicial.activity.SelectTeacherActivity;
import com.pelrolio.library.widgets.BrowserLayout;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.applike.MediaHomeApplike;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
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

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The live introduction (media/mediaLiveIntroduce) and the teacher page (media/mediaTeacherInfo),
 * opened by a tap on a row of the live list and of the teacher list; each plays its video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class MediaIntroducePagesTest {

    private Application app;
    /** The screens a test opened, closed after it. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startBackend() throws Exception {
        // The server's base URL is handed to the app through this system property for the whole
        // class.
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        // Cleared before the server stops, so no later test class in the JVM picks up the address.
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Robolectric builds a new application for each test, so the applike is run again every
        // time.
        new MediaHomeApplike().onCreate();
        // setDurationScale is hidden API, hence the reflective call; a scale of 0 makes animators
        // end at once, so idling the looper does not step through animations.
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale",
                ReflectionHelpers.ClassParameter.from(float.class, 0f));
    }

    @After
    public void closeScreens() {
        // Runs pause, stop and destroy, the half of the lifecycle that setup did not run, on every
        // screen the test opened.
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void liveIntroductionPlaysTheReplayAndShowsItsIntroduction() {
        // Index 2 of liveBroadcasts is the broadcast shown at adapter position 2; its backLink is
        // a path that is appended to the backend's base URL to form the replay address.
        JsonObject live = Backend.table("liveBroadcasts").get(2).getAsJsonObject();
        // Registering the replay address lets the shadow player prepare it instead of meeting an
        // unknown source.
        known(Backend.baseUrl() + live.get("backLink").getAsString());
        LiveListActivity list = open(LiveListActivity.class, new Intent(app, LiveListActivity.class));
        // The list loads asynchronously; the wait holds until the RecyclerView exists and has laid
        // out a holder at position 2.
        Screens.waitFor(list.getWindow().getDecorView(), () -> list.findViewById(R.id.recyclerview) != null
                && ((RecyclerView) list.findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(2) != null);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // The third broadcast's playback is a video: its introduction page opens.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The row's click started the page through the list activity, so its intent is read from
        // the list's shadow, not the application's.
        MediaLiveIntroduceActivity page = open(MediaLiveIntroduceActivity.class, shadowOf(list).getNextStartedActivity());

        assertEquals("行政法视频回放", ((TextView) page.findViewById(R.id.tv_tltle)).getText().toString());
        assertTrue(Screens.texts(page.findViewById(R.id.stl_tab)).contains("简介"));
        // The introduction is loaded with loadDataWithBaseURL into the BrowserLayout's WebView;
        // the wait covers both the view appearing and that call being made.
        Screens.waitFor(() -> page.findViewById(R.id.common_web_browser_layout) != null && shadowOf(((BrowserLayout)
                page.findViewById(R.id.common_web_browser_layout)).getWebView()).getLastLoadDataWithBaseURL() != null);
        // The HTML handed to the WebView is the broadcast's contentIntroduce field, unchanged.
        assertEquals(live.get("contentIntroduce").getAsString(), shadowOf(((BrowserLayout)
                page.findViewById(R.id.common_web_browser_layout)).getWebView()).getLastLoadDataWithBaseURL().data);
        PlayerView player = page.findViewById(R.id.k_player_view);
        // 1100 ms is past the 1000 ms preparation delay that known registers, so playback has
        // started and the pause control shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.VISIBLE, player.findViewById(R.id.k_pause).getVisibility());
        // Pausing swaps the visible control from pause to play.
        player.findViewById(R.id.k_pause).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.k_play).getVisibility());
    }

    @Test
    public void teacherPagePlaysTheTeachersVideoAndSaysWhenHeHasNoBooks() throws Exception {
        SelectTeacherActivity list = open(SelectTeacherActivity.class, new Intent(app, SelectTeacherActivity.class));
        // The teacher list fills asynchronously; four adapter items mean it has loaded.
        Screens.waitFor(list.getWindow().getDecorView(), () -> list.findViewById(R.id.listview) != null
                && ((ListView) list.findViewById(R.id.listview)).getAdapter().getCount() == 4);
        // The first teacher, under the list's header.
        ListView rows = list.findViewById(R.id.listview);
        // A null view and id 0 are enough here; this fires the list's item click listener for
        // position 1.
        rows.performItemClick(null, 1, 0);
        MediaTeacherIntroduceActivity page = open(MediaTeacherIntroduceActivity.class, shadowOf(list).getNextStartedActivity());
        View screen = page.getWindow().getDecorView();
        assertEquals("刑法 李明", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The teacher's introduction text arrives after its own request, so it is awaited.
        Screens.waitFor(screen, () -> Screens.texts(screen).contains("从事法考培训十年。"));

        // The shutter starts the teacher's video, a file that the stand-in serves.
        String video = ((ChangeTeacherEntity) rows.getAdapter().getItem(1)).getVideo();
        // Confirms the backend answers the video URL with HTTP 200 before the player is pointed at
        // it.
        assertEquals(200, ((HttpURLConnection) new URL(video).openConnection()).getResponseCode());
        known(video);
        // The shutter covers the player until clicked; the click starts playback, which 1100 ms of
        // idling brings to the playing state.
        page.findViewById(R.id.k_shutter).performClick();
        PlayerView player = page.findViewById(R.id.k_player_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.VISIBLE, player.findViewById(R.id.k_pause).getVisibility());

        // No book of this teacher in the store: its refusal is shown.
        page.findViewById(R.id.tv_book).performClick();
        // The refusal is a toast; the lookup answers asynchronously, so the latest toast text is
        // polled.
        Screens.waitFor(() -> "没有找到".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing was started from the teacher page when no book was found.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** The phone's player knows the video: ten minutes, ready a second after it is opened. */
    private void known(String video) {
        // The key is built from the parsed URI string, so it must match the address the activity
        // opens exactly.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(video)),
                new ShadowMediaPlayer.MediaInfo(600000, 1000));
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup runs create, start, postCreate, resume and visible; the controller is kept so that
        // closeScreens can run the matching teardown.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }
}
