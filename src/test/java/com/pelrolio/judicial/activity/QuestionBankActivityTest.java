/*
 * Tests QuestionBankActivity against a Backend server that is started fresh for each test, so one
 * test's table edits cannot reach the next. setUp signs out, builds the screen and waits until the
 * list holds three papers both in its adapter and as laid-out child views. The tests cover the law
 * papers and the non-law tab, the empty non-law tab after the rows with major "2" are removed from
 * questionBanks, and the start button. Tapping start opens LoginActivity while signed out and
 * QuestionPracticeAvtivity with the paper's extras once a user id is set.
 */
package com.pelrolio.judicial.activity;

import static com.pelrolio.judicial.Screens.texts;
import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.R;
import com.pelrolio.logincomponent.LoginActivity;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/**
 * The question bank catalogue against the backend stand-in: the law papers first, the non-law
 * ones on their tab, and practice for signed-in users only.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankActivityTest {

    private ActivityController<QuestionBankActivity> controller;
    private RecyclerView papers;

    @Before
    public void setUp() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
        // A null user id means nobody is signed in.
        AppApplication.getInstance().setUserId(null);
        controller = Robolectric.buildActivity(QuestionBankActivity.class).setup();
        papers = controller.get().findViewById(R.id.question_recyclerview);
        // The wait also requires three child views, because the tests reach rows through
        // getChildAt, which only sees rows that have been laid out.
        waitFor(papers, () -> papers.getAdapter().getItemCount() == 3 && papers.getChildCount() == 3);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void listsTheLawPapersAndTheNonLawOnesOnTheirTab() {
        // containsAll ignores order, so this checks only that the year headers, the paper names
        // and the second year all appear.
        assertTrue(texts(papers).containsAll(Arrays.asList("2024年真题", "基础卷", "综合卷", "2023年真题")));

        controller.get().findViewById(R.id.question_not_law).performClick();
        // The non-law tab holds a single paper.
        waitFor(papers, () -> papers.getAdapter().getItemCount() == 1);
        // Compared as an exact list, so order matters here: year, paper name, then the start
        // button's text.
        assertEquals(Arrays.asList("2024年真题", "基础卷", "开始做题"), texts(papers));
    }

    @Test
    public void aMajorWithoutPapersShowsNoneOfTheOtherMajors() {
        // The non-law major has no paper yet.
        JsonArray banks = Backend.table("questionBanks");
        // Walks backwards so that removing index i does not shift the next element to be checked
        // into a slot already passed.
        for (int i = banks.size() - 1; i >= 0; i--) {
            if ("2".equals(banks.get(i).getAsJsonObject().get("major").getAsString())) {
                banks.remove(i);
            }
        }
        controller.get().findViewById(R.id.question_not_law).performClick();
        // The wait is this test's only check: the adapter must become empty once the non-law tab
        // is chosen.
        waitFor(papers, () -> papers.getAdapter().getItemCount() == 0);
    }

    @Test
    public void practiceOpensForSignedInUsersOnly() {
        // Nobody signed in: the sign-in screen opens instead (the app's start registers its route).
        papers.getChildAt(1).findViewById(R.id.tv_question_start).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

        // The same tap after signing in must now open practice instead of the sign-in screen.
        AppApplication.getInstance().setUserId("10001");
        papers.getChildAt(1).findViewById(R.id.tv_question_start).performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(QuestionPracticeAvtivity.class.getName(), intent.getComponent().getClassName());
        // Every extra is a string: "1" for FROM and for LAW_TYPE, and "2" for the TYPE of 综合卷.
        assertEquals("1", intent.getStringExtra(QuestionPracticeAvtivity.FROM));
        assertEquals("1", intent.getStringExtra(QuestionPracticeAvtivity.LAW_TYPE));
        assertEquals("2", intent.getStringExtra(QuestionPracticeAvtivity.TYPE));
        assertEquals("综合卷", intent.getStringExtra(QuestionPracticeAvtivity.TYPE_NAME));
        assertEquals("2024", intent.getStringExtra(QuestionPracticeAvtivity.YEAR));
    }
}
