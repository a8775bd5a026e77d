/*
 * Drives QuestionCollectionFragment's favourites (page_type "1") and wrong-answer book (page_type
 * "2") for the 法学 question type against a Backend that is started and stopped around every test.
 * Records for user 10001 are written straight into Backend tables before the fragment loads them.
 * show() attaches the fragment to Host and waits until both year rows are laid out. The tests then
 * read the counts for each paper and click the buttons, checking the PAGE_TYPE, FROM and TYPE
 * extras of the intent for QuestionPracticeAvtivity. Host is the minimal BaseActivity that the
 * other fragment tests in this package reuse.
 */
package com.pelrolio.judicial.fragment;

import static com.pelrolio.judicial.Screens.texts;
import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.base.BaseActivity;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.activity.QuestionPracticeAvtivity;
import com.pelrolio.library.eventbus.EventCenter;
import com.pelrolio.library.netstatus.NetUtils;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * The favourites and the wrong-answer book of the law major, by year and paper, against the
 * backend stand-in (2024: basic paper of 3 questions, comprehensive paper of 1; 2023: basic paper
 * of 1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class QuestionCollectionFragmentTest {

    /**
     * Assigned by show(); tearDown assumes every test has called it.
     */
    private ActivityController<Host> host;
    private ActivityController<QuestionPracticeAvtivity> practice;

    @Before
    public void setUp() throws Exception {
        // Here the backend is started per test, not once per class as in the other fragment tests.
        System.setProperty("judicial.base.url", Backend.start());
        // Matches the userId that stored() writes into every record.
        AppApplication.getInstance().setUserId("10001");
    }

    @After
    public void tearDown() {
        host.pause().stop().destroy();
        if (practice != null) {
            practice.pause().stop().destroy();
        }
        // The property is cleared before the backend stops, in the same order as the class-level
        // teardowns elsewhere.
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void favouritesCountByPaperAndOpenTheCollectedQuestionsWithTheirAnalysis() {
        // isRight is passed as null, which Gson's addProperty stores as a JSON null in the
        // favourites record.
        stored("questionFavourites", "q24102", null);
        RecyclerView years = show("1");
        List<String> texts = texts(years);
        // Worked counts: one favourite in the 2024 basic paper gives 基础卷1/3道, while the
        // comprehensive paper and the 2023 paper show 0 of their 1 question. Passing the list as
        // the message shows every text when this fails.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("2024", "基础卷1/3道", "综合卷0/1道", "2023", "基础卷0/1道", "查看习题")));

        // Child 0 is the 2024 row; its basic-paper button opens practice.
        years.getChildAt(0).findViewById(R.id.collection_rvitem_base_see_question).performClick();
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        // Favourites open practice with PAGE_TYPE "2", FROM "2" and TYPE "1".
        assertEquals("2", intent.getStringExtra(QuestionPracticeAvtivity.PAGE_TYPE));
        assertEquals("2", intent.getStringExtra(QuestionPracticeAvtivity.FROM));
        assertEquals("1", intent.getStringExtra(QuestionPracticeAvtivity.TYPE));

        // Only the collected question is shown, with its answer and analysis.
        practice = Robolectric.buildActivity(QuestionPracticeAvtivity.class, intent).setup();
        View page = practice.get().findViewById(R.id.practice_viewpager);
        // 1/1 shows that the pager holds exactly one question, the one collected.
        waitFor(page, () -> texts(page).contains("1/1"));
        assertTrue(texts(page).containsAll(Arrays.asList("【多选题】", "下列哪些属于刑罚中的主刑？", "正确答案：A,C",
                "主刑包括管制、拘役、有期徒刑、无期徒刑和死刑；罚金和剥夺政治权利是附加刑。")));
    }

    @Test
    public void wrongAnswerBookCountsTheLastWrongAnswersAndAnEmptyPaperDoesNotOpen() {
        // Worked count: q24101 right and q24102 wrong leave 1 wrong out of 3 in the 2024 basic
        // paper; q24201 wrong gives 1 of 1 in the comprehensive paper, and 2023 has none.
        stored("questionAnswers", "q24101", "1");
        stored("questionAnswers", "q24102", "0");
        stored("questionAnswers", "q24201", "0");
        RecyclerView years = show("2");
        List<String> texts = texts(years);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("基础卷1/3道", "综合卷1/1道", "基础卷0/1道", "重新做题")));

        // 2023 has no wrong answer: its button does nothing.
        years.getChildAt(1).findViewById(R.id.collection_rvitem_base_see_question).performClick();
        // assertNull means the click queued no intent at all.
        assertNull(shadowOf(host.get()).getNextStartedActivity());

        // Redoing the wrong answers of a paper practises them again.
        years.getChildAt(0).findViewById(R.id.collection_rvitem_see_question).performClick();
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        // Redo intents differ from the favourites one: PAGE_TYPE "1", FROM "3" and TYPE "2".
        assertEquals("1", intent.getStringExtra(QuestionPracticeAvtivity.PAGE_TYPE));
        assertEquals("3", intent.getStringExtra(QuestionPracticeAvtivity.FROM));
        assertEquals("2", intent.getStringExtra(QuestionPracticeAvtivity.TYPE));
    }

    /** A record of user 10001 for the question: a favourite, or an answer right ("1") or not. */
    private static void stored(String table, String questionId, String isRight) {
        JsonObject record = new JsonObject();
        record.addProperty("userId", "10001");
        record.addProperty("questionId", questionId);
        record.addProperty("isRight", isRight);
        // Appended to the table object that Backend.table returns, so it has to happen before
        // show() makes the fragment request it.
        Backend.table(table).add(record);
    }

    /** Shows the law major's favourites (type "1") or wrong-answer book ("2"); waits for its years. */
    private RecyclerView show(String type) {
        QuestionCollectionFragment fragment = new QuestionCollectionFragment();
        Bundle arguments = new Bundle();
        arguments.putString("page_type", type);
        arguments.putString("question_type", "法学");
        // The fragment reads both values from its arguments, so they are set before it is
        // attached.
        fragment.setArguments(arguments);
        host = Robolectric.buildActivity(Host.class);
        // The theme is set before setup because Android applies an activity's theme before its
        // views are created.
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView years = host.get().findViewById(R.id.question_collection_rv);
        // Waits for both the adapter count and the laid-out children to reach 2, because the tests
        // call getChildAt(0) and getChildAt(1) and an adapter count alone does not put children on
        // screen.
        waitFor(years, () -> years.getAdapter().getItemCount() == 2 && years.getChildCount() == 2);
        return years;
    }

    /** A bare app screen to hold the fragment, as the favourites screen does. */
    public static class Host extends BaseActivity {
        @Override
        protected boolean needContentView() {
            return false;
        }

        @Override
        protected void getBundleExtras(Bundle extras) {
        }

        @Override
        protected int getContentViewLayoutID() {
            return 0;
        }

        @Override
        protected View getLoadingTargetView() {
            return null;
        }

        @Override
        protected void initViewsAndEvents() {
        }

        @Override
        protected void onNetworkConnected(NetUtils.NetType type) {
        }

        @Override
        protected void onNetworkDisConnected() {
        }

        @Override
        protected boolean isBindEventBusHere() {
            return false;
        }

        @Override
        protected void onEventComming(EventCenter eventCenter) {
        }

        @Override
        protected boolean toggleOverridePendingTransition() {
            return false;
        }

        @Override
        protected TransitionMode getOverridePendingTransitionMode() {
            return null;
        }
    }
}
