/*
 * Starts the Backend server once per class and stores its address in the "judicial.base.url"
 * system property. Each test runs as user 10001 with the download manager cleared before and after
 * it. The first test goes from the CardDetail route through its start button to
 * MediaCardDetailActivity. It waits for a three-page PDF and a playing video, edits the card's row
 * in the backend, and checks the result views and report intent after a pause and resume. It then
 * presses back and polls the backend's study records for the played seconds. The second test opens
 * the route directly with a card whose PDF address is a file URL.
 */
package com.pelrolio.mediacomponent.activity;

import static com.pelrolio.judicial.Screens.texts;
import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.entity.CardDetailEntity;
import com.pelrolio.downloadcomponent.Downloads;
import com.pelrolio.judicial.activity.CardDetailActivity;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.custom.HdPlayerView;
import com.pelrolio.minecomponent.activity.CardsReportListActivity;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

/**
 * A study card's video page (route media/MediaCardDetail), opened from the card's details as the
 * course plans reach them: the video plays from the card's position beside the card's PDF, and
 * leaving records how far it got.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaCardDetailActivityTest {

    /**
     * Runs before any screen of this class is built, so the property already holds the server's
     * address when the pages make requests.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        // The property is cleared and the server stopped after the class, so the next test class
        // can start its own server and set its own address.
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Before
    public void signIn() {
        // Every test of the class runs as user 10001.
        AppApplication.getInstance().setUserId("10001");
    }

    /** Before as well: tests of other screens leave tasks in the process-wide download manager. */
    @Before
    @After
    public void clear() {
        Downloads.clear();
    }

    @Test
    public void playsTheVideoBesideThePdfFollowsTheTestAndRecordsTheTimeOnLeaving() {
        // Gives ShadowMediaPlayer a ten-minute duration (600000 ms) and no preparation delay for
        // this video address.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Backend.baseUrl() + "files/civil-01.mp4"),
                new ShadowMediaPlayer.MediaInfo(600000, 0));
        Application app = RuntimeEnvironment.getApplication();
        Bundle args = new Bundle();
        args.putString("class_id", "k1");
        args.putString("card_id", "c3");
        args.putString("plan_id", "pl1");
        // openUri returns true only when the router resolves the route; the intent it starts is
        // then taken off the shadow application.
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://app/CardDetail", args));
        CardDetailActivity card = Robolectric.buildActivity(CardDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View cardRoot = card.getWindow().getDecorView();
        waitFor(cardRoot, () -> texts(cardRoot).contains("刑法分论：财产犯罪"));
        // The card page's start button must start MediaCardDetailActivity; the intent's component
        // class name is compared below.
        card.findViewById(com.pelrolio.judicial.R.id.tv_start).performClick();
        Intent started = shadowOf(card).getNextStartedActivity();
        assertEquals(MediaCardDetailActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<MediaCardDetailActivity> screen = Robolectric.buildActivity(MediaCardDetailActivity.class, started).setup();
        MediaCardDetailActivity activity = screen.get();
        View root = activity.getWindow().getDecorView();
        // The loading view stands in for the page until the card's answer arrives.
        waitFor(root, () -> activity.findViewById(R.id.pdf_view) != null
                && ((PDFView) activity.findViewById(R.id.pdf_view)).getPageCount() == 3
                && ((HdPlayerView) activity.findViewById(R.id.player_view)).isPlaying());
        HdPlayerView player = activity.findViewById(R.id.player_view);
        // At least 120000 ms, which is two minutes into the ten-minute video.
        assertTrue(player.getCurrentPosition() >= 120000);
        assertTrue(texts(root).containsAll(Arrays.asList("刑法分论：财产犯罪", "内含2道题目")));

        // The test is taken elsewhere; back on the page the card's result shows.
        JsonObject stored = Backend.table("studyCards").get(2).getAsJsonObject();
        // The JsonObject is edited in place inside the backend's table, so the next request for
        // the card returns these values.
        stored.addProperty("testStatus", "2");
        stored.addProperty("correctRate", "50");
        stored.addProperty("wrongCount", "1");
        // A pause and resume stand for leaving and coming back; the result texts below appear only
        // if the page asks for the card again on resume.
        screen.pause().resume();
        // "50%" comes from correctRate "50", and "1" from wrongCount "1"; "2" matches the card's
        // two questions.
        waitFor(root, () -> texts(root).containsAll(Arrays.asList("50%", "2", "1", "再做一次")));
        // Once the result shows, the test entry row is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_test).getVisibility());
        activity.findViewById(R.id.tv_result_report).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardsReportListActivity.class.getName(), report.getComponent().getClassName());
        // The report screen receives the card's id under "card_id".
        assertEquals("c3", report.getStringExtra("card_id"));

        // onKeyDown must report the back key as handled and start finishing the page.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
        // Polls until the page's record of played time reaches 120 seconds, the same two minutes
        // the video started from.
        waitFor(() -> recorded("c3") >= 120);
        // Runs the rest of the lifecycle so that no activity from this test is left alive.
        screen.pause().stop().destroy();
    }

    @Test
    public void aPdfAddressNotOnTheWebIsNotLoadedNorTheVideoPlayed() {
        // The entity is built straight from JSON; its pdfUrl uses the file scheme instead of the
        // server's http address.
        CardDetailEntity entity = new Gson().fromJson("{\"cardId\":\"c1\",\"classId\":\"k1\",\"title\":\"刑法总论：犯罪构成\","
                + "\"testStatus\":\"0\",\"qtype\":\"xc\",\"qcount\":\"3\",\"videoUrl\":\"" + Backend.baseUrl()
                + "files/civil-01.mp4\",\"pdfUrl\":\"file:///sdcard/card.pdf\"}", CardDetailEntity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("card_data", entity);
        Application app = RuntimeEnvironment.getApplication();
        // This route takes the whole entity as a Serializable under "card_data".
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://media/MediaCardDetail", bundle));
        ActivityController<MediaCardDetailActivity> screen = Robolectric.buildActivity(MediaCardDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        // The toast "下载参数异常" is the only visible reaction to the file-scheme address.
        assertEquals("下载参数异常", ShadowToast.getTextOfLatestToast());
        assertFalse(((HdPlayerView) screen.get().findViewById(R.id.player_view)).isPlaying());
        // A PDFView that loaded nothing reports zero pages.
        assertEquals(0, ((PDFView) screen.get().findViewById(R.id.pdf_view)).getPageCount());
        screen.pause().stop().destroy();
    }

    /**
     * The played seconds the stand-in holds for the card, or -1; read by index, as the server's
     * thread may be adding a record.
     */
    private static int recorded(String cardId) {
        // The live table of the backend, read while the app may still be posting to it.
        JsonArray records = Backend.table("studyRecords");
        for (int i = 0; i < records.size(); i++) {
            JsonObject one = records.get(i).getAsJsonObject();
            // Records without cardId or duration are skipped; the first record that matches wins.
            if (one.has("cardId") && cardId.equals(one.get("cardId").getAsString()) && one.has("duration")) {
                return one.get("duration").getAsInt();
            }
        }
        // The -1 keeps waitFor polling, because it is below any real duration the caller waits
        // for.
        return -1;
    }
}
