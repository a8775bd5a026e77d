package com.pelrolio.mediacomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jcodeing.kmedia.video.PlayerView;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.entity.ChangeTeacherEntity;
import com.pelrolio.app.entity.live.LiveItemEntity;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * The live introduction (media/mediaLiveIntroduce) and the teacher page (media/mediaTeacherInfo),
 * opened through their routes with the entity their lists hand over; each plays its video.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class MediaIntroducePagesTest {

    private static final String VIDEO = "http://127.0.0.1:9/replay.mp4";

    private Application app;

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        new MediaHomeApplike().onCreate();
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale",
                ReflectionHelpers.ClassParameter.from(float.class, 0f));
        // The phone's player knows the video: ten minutes, ready a second after it is opened.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(VIDEO)),
                new ShadowMediaPlayer.MediaInfo(600000, 1000));
    }

    @Test
    public void liveIntroductionPlaysTheReplayAndShowsItsIntroduction() {
        LiveItemEntity live = new LiveItemEntity();
        live.setId("l1");
        live.setTitle("民法直播回放");
        live.setBackLink(VIDEO);
        live.setContentIntroduce("<p>第一场</p>");
        Bundle bundle = new Bundle();
        bundle.putParcelable("liveItemEntity", live);
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://media/mediaLiveIntroduce", bundle));
        MediaLiveIntroduceActivity page = Robolectric.buildActivity(MediaLiveIntroduceActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        assertEquals("民法直播回放", ((TextView) page.findViewById(R.id.tv_tltle)).getText().toString());
        assertTrue(Screens.texts(page.findViewById(R.id.stl_tab)).contains("简介"));
        PlayerView player = page.findViewById(R.id.k_player_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.VISIBLE, player.findViewById(R.id.k_pause).getVisibility());
        player.findViewById(R.id.k_pause).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.k_play).getVisibility());
    }

    @Test
    public void teacherPagePlaysTheTeachersVideoAndSaysWhenHeHasNoBooks() {
        ChangeTeacherEntity teacher = new ChangeTeacherEntity();
        teacher.setId("t404");
        teacher.setName("张老师");
        teacher.setLawName("民法");
        teacher.setIntroduce("从教二十年");
        teacher.setStudentValuate("讲得清楚");
        teacher.setVideo(VIDEO);
        Bundle bundle = new Bundle();
        bundle.putParcelable("teacherEntity", teacher);
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://media/mediaTeacherInfo", bundle));
        MediaTeacherIntroduceActivity page = Robolectric.buildActivity(MediaTeacherIntroduceActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        View screen = page.getWindow().getDecorView();
        assertEquals("民法 张老师", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        Screens.waitFor(screen, () -> Screens.texts(screen).contains("从教二十年"));

        // The shutter starts the teacher's video.
        page.findViewById(R.id.k_shutter).performClick();
        PlayerView player = page.findViewById(R.id.k_player_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(View.VISIBLE, player.findViewById(R.id.k_pause).getVisibility());

        // No book of this teacher in the store: its refusal is shown.
        page.findViewById(R.id.tv_book).performClick();
        Screens.waitFor(() -> "没有找到".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
