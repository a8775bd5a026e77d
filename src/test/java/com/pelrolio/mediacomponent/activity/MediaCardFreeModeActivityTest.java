/*
 * Opens free-mode cards the way a course plan does, through CardIntentUtil with card type "zy",
 * against a Backend server started once per class. The first test waits for the loading view to
 * give way to the tabs. It checks the video plays, that the second page loads a three-page PDF,
 * and that the third page's button opens a two-question test. After a record of answering is added
 * and the page resumes, the same button opens the report, and the next-card button opens card c3
 * whose own test is checked. Every controller a test builds is collected in a list and torn down
 * after the test, and the download manager is then cleared.
 */
package com.pelrolio.mediacomponent.activity;

import static com.pelrolio.judicial.Screens.texts;
import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.gson.JsonObject;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.entity.SimpleCardEntity;
import com.pelrolio.app.utils.CardIntentUtil;
import com.pelrolio.communitycomponent.activity.MsClozeQuestionActivity;
import com.pelrolio.downloadcomponent.Downloads;
import com.pelrolio.judicial.activity.CardDetailActivity;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.custom.HdPlayerView;
import com.pelrolio.minecomponent.activity.CardsReportListActivity;
import com.pelrolio.minecomponent.activity.MineObjectQuestion2023Activity;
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
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A free-mode card (route media/MediaCardFreeMode), opened as a course plan opens a "zy" card: its
 * video, file and question tabs from the stand-in, the questions they open, and the next card of
 * the plan with its test.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaCardFreeModeActivityTest {

    /**
     * Controllers for every screen a test builds, including screens started from the card, so
     * close() can destroy them all even when a test fails midway.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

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
        // Cleared and stopped once the whole class has run, after every close().
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Before
    public void signIn() {
        // User 10001 also appears in the answer record the first test adds, so the two must match.
        AppApplication.getInstance().setUserId("10001");
    }

    @After
    public void close() {
        // Each screen is paused, stopped and destroyed in the order it was opened.
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        // Cleared only after the screens are destroyed, so none of them can queue a new task
        // afterward.
        Downloads.clear();
    }

    @Test
    public void showsTheVideoFileAndQuestionTabsAndOpensTheNextCard() {
        // Gives ShadowMediaPlayer a ten-minute duration and no preparation delay for this card's
        // video address.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(Backend.baseUrl() + "files/civil-02.mp4"),
                new ShadowMediaPlayer.MediaInfo(600000, 0));
        ActivityController<MediaCardFreeModeActivity> screen = open("z1");
        MediaCardFreeModeActivity activity = screen.get();
        View root = activity.getWindow().getDecorView();
        // The page shows over a loading view until the tabs are in.
        waitFor(root, () -> texts(root).contains("犯罪构成要件"));
        // The pager's pages follow the tab labels: 0 is the video, 1 the PDF, and 2 the questions,
        // as setCurrentItem(1) and (2) below rely on.
        ViewPager pager = activity.findViewById(R.id.media_container);
        assertTrue(texts(root).containsAll(Arrays.asList("视频", "讲义", "习题", "犯罪构成要件", "题量2", "开始学习")));
        // The tabs' labels are not white on the white bar.
        SlidingTabLayout tabs = activity.findViewById(R.id.media_tab);
        for (int i = 0; i < 3; i++) {
            // OR-ing with Color.BLACK sets the alpha to 0xFF, so even a half-transparent white
            // counts: 0x80FFFFFF | 0xFF000000 = 0xFFFFFFFF, which equals Color.WHITE.
            assertNotEquals(Color.WHITE, tabs.getTitleView(i).getCurrentTextColor() | Color.BLACK);
        }
        HdPlayerView player = activity.findViewById(R.id.player_view);
        waitFor(player::isPlaying);

        pager.setCurrentItem(1);
        PDFView pdf = activity.findViewById(R.id.pdf_view);
        // The PDF may load only after its page is shown, so the page count is polled.
        waitFor(() -> pdf.getPageCount() == 3);

        // The card's questions are answered elsewhere; seen again, the question tab offers the report.
        pager.setCurrentItem(2);
        activity.findViewById(R.id.tv_start).performClick();
        Intent test = shadowOf(activity).getNextStartedActivity();
        // The test screen is told which part of the card it is for, here "zyxt".
        assertEquals("zyxt", test.getStringExtra("content_type"));
        showsQuestions(test, 2);
        JsonObject answered = new JsonObject();
        answered.addProperty("userId", "10001");
        answered.addProperty("planUserId", "pl1");
        answered.addProperty("cardId", "z1");
        answered.addProperty("contentType", "zyxt");
        answered.addProperty("submitTime", System.currentTimeMillis());
        // The row gives user, plan, card and content type matching this page, so the backend
        // reports the card's questions as answered.
        Backend.table("selfCardRecords").add(answered);
        screen.pause().resume();
        // After the page reloads on resume, the start button reads "查看报告" and now opens the report
        // instead of the test.
        waitFor(root, () -> texts(root).contains("查看报告"));
        activity.findViewById(R.id.tv_start).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardsReportListActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("zyxt", report.getStringExtra("content_type"));

        View next = activity.findViewById(R.id.tv_next);
        // Polled because the next-card button only becomes visible after the plan's next card is
        // known.
        waitFor(() -> next.getVisibility() == View.VISIBLE);
        next.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CardDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("c3", started.getStringExtra("card_id"));
        // Moving to the next card finishes this page.
        assertTrue(activity.isFinishing());
        // The next card's test, from its detail page.
        ActivityController<CardDetailActivity> card = Robolectric.buildActivity(CardDetailActivity.class, started).setup();
        opened.add(card);
        View cardRoot = card.get().getWindow().getDecorView();
        waitFor(cardRoot, () -> texts(cardRoot).contains("内含2道题目"));
        // On the card detail page the test entry row, not a start button, opens the card's test.
        card.get().findViewById(R.id.ll_test).performClick();
        showsQuestions(shadowOf(card.get()).getNextStartedActivity(), 2);
    }

    @Test
    public void aCardWithoutANextCardOpensItsClozeQuestions() {
        // Card z2 has no next card in the plan, so its start button leads to cloze questions
        // instead of the two-question test.
        MediaCardFreeModeActivity activity = open("z2").get();
        View root = activity.getWindow().getDecorView();
        waitFor(root, () -> texts(root).contains("正当防卫"));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_next).getVisibility());
        activity.findViewById(R.id.tv_start).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MsClozeQuestionActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<MsClozeQuestionActivity> cloze = Robolectric.buildActivity(MsClozeQuestionActivity.class, started).setup();
        opened.add(cloze);
        ViewPager questions = cloze.get().findViewById(R.id.viewpager);
        // Polls until the cloze screen's pager has an adapter holding both questions.
        waitFor(() -> questions.getAdapter() != null && questions.getAdapter().getCount() == 2);
    }

    @Test
    public void anUnknownCardShowsTheServersMessage() {
        MediaCardFreeModeActivity activity = open("z9").get();
        View root = activity.getWindow().getDecorView();
        // For card z9 the page shows the server's own message text.
        waitFor(root, () -> texts(root).contains("没有该卡片"));
    }

    /** Opens the card test that the intent starts and waits for its questions. */
    private void showsQuestions(Intent test, int count) {
        assertEquals(MineObjectQuestion2023Activity.class.getName(), test.getComponent().getClassName());
        ActivityController<MineObjectQuestion2023Activity> screen = Robolectric.buildActivity(MineObjectQuestion2023Activity.class, test).setup();
        opened.add(screen);
        // The test screen's pager id is viewPager, not viewpager as on the cloze screen.
        ViewPager questions = screen.get().findViewById(R.id.viewPager);
        waitFor(() -> questions.getAdapter() != null && questions.getAdapter().getCount() == count);
    }

    private ActivityController<MediaCardFreeModeActivity> open(String cardId) {
        Application app = RuntimeEnvironment.getApplication();
        // The "zy" type is what makes the helper start MediaCardFreeModeActivity, which the next
        // assertions check; the other arguments are class k1, a stage name and plan pl1.
        CardIntentUtil.jumpCardDetail(app, "k1", new SimpleCardEntity(cardId, "zy", "0", "", ""), "阶段一", "pl1", null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MediaCardFreeModeActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<MediaCardFreeModeActivity> screen = Robolectric.buildActivity(MediaCardFreeModeActivity.class, started).setup();
        // Registered at once, so close() destroys the screen even if a later assertion fails.
        opened.add(screen);
        return screen;
    }
}
