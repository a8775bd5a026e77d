/*
 * Exercises TkIntelligenceSetQuestionsActivity opened by an explicit intent, whose SHOW_ZX extra
 * decides whether the special-questions source box is shown. Tapping subject, source or volume
 * views and then intelligence_get_question makes the Backend build a question set and store it in
 * the tkHistories table, and the tests read that table to check the question ids. The @Before hook
 * signs in user 10001 and empties tkHistories so that each test counts only its own sets. One test
 * then follows the intent started by the history button into TkHistoryListActivity.
 */
package com.pelrolio.communitycomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.pelrolio.app.AppApplication;
import com.pelrolio.communitycomponent.R;
import com.pelrolio.judicial.Screens;
import com.pelrolio.stubs.backend.Backend;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Smart practice, which nothing in the app opens, opened directly: a single-subject set and a
 * paper built and stored by the stand-in from the user's choices, then listed by the history
 * button's practice records.
 */
@RunWith(RobolectricTestRunner.class)
public class TkIntelligenceSetQuestionsActivityTest {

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
        // Rows are removed from the front one at a time until the table is empty, so sets stored
        // by an earlier test are not counted.
        while (Backend.table("tkHistories").size() > 0) {
            Backend.table("tkHistories").remove(0);
        }
    }

    @Test
    public void aSingleSubjectSetIsBuiltFromTheChosenSubjectAndSources() {
        // SHOW_ZX is true here, so the special source box is visible but left unticked.
        TkIntelligenceSetQuestionsActivity activity = open(true);
        activity.findViewById(R.id.inte_question_subjects_xf).performClick();
        activity.findViewById(R.id.inte_question_source_mn).performClick();
        activity.findViewById(R.id.intelligence_get_question).performClick();
        // The set is stored by a request, so the table is polled until the single set appears.
        Screens.waitFor(() -> Backend.table("tkHistories").size() == 1);
        JsonObject set = Backend.table("tkHistories").get(0).getAsJsonObject();
        // The stored set carries historyType ZNDK and the user id set in signIn.
        assertEquals("ZNDK", set.get("historyType").getAsString());
        assertEquals("10001", set.get("userId").getAsString());
        // 刑法's real and mock questions; the special ones only had their box been ticked.
        assertEquals("tk201,tk202", set.get("questionIds").getAsString());
    }

    @Test
    public void theHistoryButtonListsThePaperBuiltOnTheSecondTab() {
        TkIntelligenceSetQuestionsActivity activity = open(false);
        ((ViewPager) activity.findViewById(R.id.intelligence_view_pager)).setCurrentItem(1);
        // Volume four's seeded questions are tk401 and tk402, which the stored set must list.
        activity.findViewById(R.id.inte_group_volumes_four).performClick();
        activity.findViewById(R.id.intelligence_get_question).performClick();
        Screens.waitFor(() -> Backend.table("tkHistories").size() == 1);
        assertEquals("tk401,tk402", Backend.table("tkHistories").get(0).getAsJsonObject().get("questionIds").getAsString());

        // ib_rightbtn starts the history list, and the intent it starts is taken from the
        // activity's shadow to build that screen.
        activity.findViewById(R.id.ib_rightbtn).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        TkHistoryListActivity history = Robolectric.buildActivity(TkHistoryListActivity.class, started).setup().get();
        RecyclerView list = (RecyclerView) history.findViewById(R.id.tk_history_list);
        View root = history.findViewById(android.R.id.content);
        Screens.waitFor(root, () -> list.getAdapter() != null);
        assertTrue(Screens.texts(root).contains("练习记录"));
        assertTrue(Screens.texts(root).contains("卷四"));
        // The row shows the set's kind and a count of two, matching the two ids stored above.
        assertTrue(Screens.texts(root).contains("智能组卷 · 2题"));
    }

    @Test
    public void noSourceOrNoMatchingQuestionBuildsNoSet() {
        TkIntelligenceSetQuestionsActivity activity = open(false);
        // The special questions' box is hidden without SHOW_ZX.
        assertEquals(View.GONE, activity.findViewById(R.id.inte_question_source_zx).getVisibility());
        // The check that follows is read at once, without waiting, so this refusal needs no
        // request.
        activity.findViewById(R.id.inte_question_source_zt).performClick();
        activity.findViewById(R.id.intelligence_get_question).performClick();
        assertEquals("请选择题目来源", ShadowToast.getTextOfLatestToast());

        // 宪法学 has no mock questions: the stand-in refuses and stores nothing.
        activity.findViewById(R.id.inte_question_subjects_xfx).performClick();
        activity.findViewById(R.id.inte_question_source_mn).performClick();
        activity.findViewById(R.id.intelligence_get_question).performClick();
        // This toast follows the refused request, so it is polled instead of read at once.
        Screens.waitFor(() -> "暂无符合条件的题目".equals(ShadowToast.getTextOfLatestToast()));
        // Neither attempt stored a set, since signIn emptied the table before the test.
        assertEquals(0, Backend.table("tkHistories").size());
    }

    private static TkIntelligenceSetQuestionsActivity open(boolean showZx) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TkIntelligenceSetQuestionsActivity.class);
        // The extra is read by the activity to show or hide inte_question_source_zx.
        intent.putExtra(TkIntelligenceSetQuestionsActivity.SHOW_ZX, showZx);
        TkIntelligenceSetQuestionsActivity activity = Robolectric.buildActivity(TkIntelligenceSetQuestionsActivity.class, intent).setup().get();
        // The volume group exists only once the content is built, so open() waits for it before
        // any test taps a view.
        Screens.waitFor(() -> activity.findViewById(R.id.inte_group_volumes_rg) != null);
        return activity;
    }
}
