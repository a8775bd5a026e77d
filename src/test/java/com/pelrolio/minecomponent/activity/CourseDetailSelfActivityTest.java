/*
 * Tests the self-study class screens against a Backend server that is started once per class, with
 * user 10001 signed in. The counts they expect depend on that user's study records in the backend.
 * open() routes a URI with class C1's extras, checks which activity class the router chose, and
 * builds it. The first test reads the class summary and plan, then taps the second stage row and
 * follows stage S1 to its three laws. The second opens stage S1, then builds law MF's screen
 * directly. It checks the next card, the chapters and the tests footer, taps the next-card header,
 * and waits for card k2's record to reach status 1 and for the test's questions to open.
 */
package com.pelrolio.minecomponent.activity;

import static com.pelrolio.judicial.Screens.texts;
import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;
import com.pelrolio.minecomponent.R;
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

import java.util.Arrays;

/**
 * A self-study class by stage and by law (routes mine/CourseDetailSelfActivity and
 * mine/CourseDetailSelfStageActivity), its progress computed by the stand-in from the user's
 * study records; a law's next card, a test, opens its questions.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailSelfActivityTest {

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
    public void signIn() {
        AppApplication.getInstance().setUserId("10001");
    }

    @Test
    public void classShowsItsStagesAndPlanAndAStageOpensOntoItsLaws() {
        // The router resolves this route to CourseDetailSelfJavaActivity, which open() asserts.
        Activity detail = open("DDComp://mine/CourseDetailSelfActivity", CourseDetailSelfJavaActivity.class, null);
        // One of the class's 6 cards is complete; the user's plan P1 is shown.
        waitFor(() -> text(detail, R.id.tv_name).equals("6项课程，剩余5项"));
        assertEquals("民法刑法自学计划", text(detail, R.id.tv_plan_name));
        RecyclerView stages = detail.findViewById(R.id.recycler);
        // Scrolling makes the later rows attach; texts() reads only attached views, so unscrolled
        // rows would be missed.
        stages.scrollToPosition(2);
        waitFor(stages, () -> texts(stages).containsAll(Arrays.asList("基础阶段", "强化阶段")));
        // Position 1 is expected to be stage S1, which the next intent's stage_id confirms.
        stages.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(CourseDetailSelfStageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S1", next.getStringExtra("stage_id"));
        Activity stage = Robolectric.buildActivity(CourseDetailSelfStageActivity.class, next).setup().get();
        RecyclerView laws = stage.findViewById(R.id.recycler);
        // The count is awaited first, so the scroll below has rows to reach.
        waitFor(() -> laws.getAdapter().getItemCount() == 3);
        laws.scrollToPosition(2);
        waitFor(laws, () -> texts(laws).containsAll(Arrays.asList("民法", "刑法", "张老师")));
    }

    @Test
    public void lawShowsChaptersAndTestsAndTheNextCardRecordsProgress() {
        Bundle extras = new Bundle();
        extras.putString("stage_id", "S1");
        Activity stage = open("DDComp://mine/CourseDetailSelfStageActivity", CourseDetailSelfStageJavaActivity.class, extras);
        // Stage S1 holds 5 of the class's 6 cards; the one complete card is among them, leaving 4.
        waitFor(() -> text(stage, R.id.tv_name).equals("5项课程，剩余4项"));

        // The law screen is built from an explicit intent rather than through the router.
        Intent intent = new Intent(AppApplication.getInstance(), CourseDetailSelfLawActivity.class);
        intent.putExtra("class_id", "C1");
        intent.putExtra("lawId", "MF");
        intent.putExtra("stage_id", "S1");
        intent.putExtra("title", "民法");
        Activity law = Robolectric.buildActivity(CourseDetailSelfLawActivity.class, intent).setup().resume().get();
        // 意思表示 is complete, so the next card is 代理.
        waitFor(() -> text(law, R.id.tv_knowledge_name).equals("代理"));
        // The list's header, taken before the list scrolls it out of the window.
        View next = law.findViewById(R.id.ll_next_content);
        RecyclerView chapters = law.findViewById(R.id.recycler);
        // The chapters, their sections expanded, then the footer of the law's tests.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) chapters.getAdapter()).getFooterLayoutCount());
        // Position 2 lies among the expanded chapter rows, where the 总则 section is bound.
        chapters.scrollToPosition(2);
        waitFor(chapters, () -> texts(chapters).contains("总则"));
        // Scrolling to the last position brings the footer with the law's tests into the window.
        chapters.scrollToPosition(chapters.getAdapter().getItemCount() - 1);
        View tests = ((BaseQuickAdapter<?, ?>) chapters.getAdapter()).getFooterLayout();
        waitFor(tests, () -> texts(tests).contains("民法阶段测试"));

        // Tapping the next-card header records progress on that card in the backend.
        next.performClick();
        // Polls the studyRecords table until card k2 has a record with status "1".
        waitFor(() -> {
            for (JsonElement record : Backend.table("studyRecords")) {
                JsonObject r = record.getAsJsonObject();
                if (r.get("cardId").getAsString().equals("k2") && "1".equals(r.get("status").getAsString())) {
                    return true;
                }
            }
            return false;
        });
        // 代理 is a test: it opens its questions.
        waitFor(() -> shadowOf(law).peekNextStartedActivity() != null);
        // The test's questions screen is built from the intent the law screen started.
        ActivityController<MineObjectQuestion2023Activity> test =
                Robolectric.buildActivity(MineObjectQuestion2023Activity.class, shadowOf(law).getNextStartedActivity()).setup();
        ViewPager questions = test.get().findViewById(R.id.viewPager);
        // The adapter stays null until the questions load, so it is checked before its count.
        waitFor(() -> questions.getAdapter() != null && questions.getAdapter().getCount() == 2);
        // Tears the questions screen down inside the test.
        test.pause().stop().destroy();
    }

    private static Activity open(String uri, Class<? extends Activity> screen, Bundle extras) {
        Application app = RuntimeEnvironment.getApplication();
        // A bundle passed in is filled in place with the class extras.
        Bundle bundle = extras == null ? new Bundle() : extras;
        bundle.putString("class_id", "C1");
        bundle.putString("class_name", "法考自学班");
        assertTrue(UIRouter.getInstance().openUri(app, uri, bundle));
        Intent started = shadowOf(app).getNextStartedActivity();
        // Checks that the router chose the expected screen class before it is built.
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    private static String text(Activity activity, int id) {
        // The view under the id must be a TextView, or the cast throws.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
