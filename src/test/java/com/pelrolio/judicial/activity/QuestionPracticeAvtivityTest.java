/*
 * Runs QuestionPracticeAvtivity over the 2024 law basic paper seeded in the Backend, as user 10001
 * with a server started per test. open() builds the screen from string extras and waits for page
 * 0. page() finds a page's fragment by FragmentPagerAdapter's tag, and pick() taps an option in
 * that page's list. The tests hand in through the question-card dialog and check the report intent
 * and the stored answers before feeding a result back to switch to analysis. Other tests sign out
 * before handing in or favouriting and expect the server's toast and unchanged tables.
 */
package com.pelrolio.judicial.activity;

import static com.pelrolio.judicial.Screens.texts;
import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.R;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Practising a paper of the question bank (2024, law, basic paper: q24101 single choice "A",
 * q24102 multiple choice "A,C", q24103 a case with material, "B") against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class QuestionPracticeAvtivityTest {

    private ActivityController<QuestionPracticeAvtivity> controller;

    @Before
    public void setUp() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
        AppApplication.getInstance().setUserId("10001");
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void handingInStoresTheAnswersAndTheReportCountsTheRightOnes() {
        QuestionPracticeAvtivity activity = open("1", "1");
        // Exact order of the first page: question type, counter, stem, then options A to D.
        assertEquals("[【单选题】, 1/3, 下列哪一项属于民事法律行为的生效要件？, A.行为人具有相应的民事行为能力, "
                + "B.行为人已满十六周岁, C.行为采用书面形式, D.行为经过公证]", texts(page(0)).toString());

        // A single choice moves on by itself; the multiple choice gets A only (its answer is A,C).
        pick(0, 0);
        waitFor(pager(), () -> pager().getCurrentItem() == 1);
        // Only A is tapped on the multiple choice, whose answer is A,C, so it is stored as wrong;
        // it does not advance, so the test moves the pager itself.
        pick(1, 0);
        pager().setCurrentItem(2);
        // The case question's material text shows that page 2 has loaded.
        waitFor(pager(), () -> texts(page(2)).contains("乙误将一笔款项转入甲的账户，甲发现后未予退还。"));
        // Option 1 is B, the right answer for q24103.
        pick(2, 1);

        activity.findViewById(R.id.practice_error_question_card).performClick();
        AlertDialog card = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button of the question-card dialog is what hands the answers in.
        card.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The report is started for a result, so the wait polls the pending startActivityForResult
        // queue.
        waitFor(pager(), () -> shadowOf(activity).peekNextStartedActivityForResult() != null);

        Intent report = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(QuestionAnswerReportActivity.class.getName(), report.getComponent().getClassName());
        // Right answers: q24101 (A) and q24103 (B), so 2.
        assertEquals(2, report.getIntExtra("rightAnswerNum", -1));
        // isRight is stored as 1 or 0, giving A:1 for the single choice, A:0 for the partial
        // multiple choice and B:1 for the case.
        assertEquals("A:1 A:0 B:1", answers());

        // Back from the report's analysis, every page shows the right answer and the analysis.
        Intent analysis = new Intent().putExtra("position", 0);
        // Mimics the report returning after a card tap, with position 0, which should put every
        // page into analysis and go back to page 0.
        shadowOf(activity).receiveResult(report, QuestionPracticeAvtivity.RESULT_CODE, analysis);
        waitFor(pager(), () -> texts(page(0)).contains("正确答案：A"));
        assertEquals(0, pager().getCurrentItem());
        // Page 1 can be read while page 0 is current because ViewPager keeps the adjacent page
        // alive by default.
        assertTrue(texts(page(1)).contains("正确答案：A,C"));
    }

    @Test
    public void refusedHandInShowsTheServersMessageAndNoReport() {
        QuestionPracticeAvtivity activity = open("1", "1");
        pick(0, 0);
        // Signed out meanwhile: the backend refuses with its not-signed-in code.
        AppApplication.getInstance().setUserId(null);
        activity.findViewById(R.id.practice_error_question_card).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(pager(), () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));

        // A refused hand-in must neither open the report nor store any answer.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(0, Backend.table("questionAnswers").size());
    }

    @Test
    public void collectingIsStoredAndARefusalKeepsTheFlag() {
        QuestionPracticeAvtivity activity = open("1", "1");
        View collect = activity.findViewById(R.id.practice_collection);

        // Each wait ends when the button is enabled again, which the test takes as the request
        // having finished.
        collect.performClick();
        waitFor(pager(), () -> collect.isEnabled());
        assertEquals(1, Backend.table("questionFavourites").size());
        // The favourite is the question on the current page, page 0, q24101.
        assertEquals("q24101", Backend.table("questionFavourites").get(0).getAsJsonObject().get("questionId").getAsString());

        AppApplication.getInstance().setUserId(null);
        collect.performClick();
        waitFor(pager(), () -> collect.isEnabled());
        // The refusal shows the server's message and leaves the one stored favourite in place.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Backend.table("questionFavourites").size());

        // Signed in again, a second tap takes the question out of the favourites.
        AppApplication.getInstance().setUserId("10001");
        collect.performClick();
        waitFor(pager(), () -> collect.isEnabled());
        // A second tap from the favourited state removes the row.
        assertEquals(0, Backend.table("questionFavourites").size());
    }

    /** Opens the 2024 law basic paper in the given page mode and from the given list. */
    private QuestionPracticeAvtivity open(String pageType, String from) {
        // All extras are strings; TYPE "1" and TYPE_NAME 基础卷 select the basic paper, and LAW_TYPE
        // "1" the law major.
        Bundle extras = new Bundle();
        extras.putString(QuestionPracticeAvtivity.PAGE_TYPE, pageType);
        extras.putString(QuestionPracticeAvtivity.FROM, from);
        extras.putString(QuestionPracticeAvtivity.LAW_TYPE, "1");
        extras.putString(QuestionPracticeAvtivity.TYPE, "1");
        extras.putString(QuestionPracticeAvtivity.TYPE_NAME, "基础卷");
        extras.putString(QuestionPracticeAvtivity.YEAR, "2024");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionPracticeAvtivity.class).putExtras(extras);
        controller = Robolectric.buildActivity(QuestionPracticeAvtivity.class, intent).setup();
        // The adapter is checked first so page(0) is not looked up before the pager has any pages.
        waitFor(pager(), () -> pager().getAdapter() != null && texts(page(0)).contains("1/3"));
        return controller.get();
    }

    private androidx.viewpager.widget.ViewPager pager() {
        return controller.get().findViewById(R.id.practice_viewpager);
    }

    /** The view of the pager's page at position. */
    private View page(int position) {
        Fragment fragment = controller.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.practice_viewpager + ":" + position);
        return fragment.getView();
    }

    /** Taps the option (0 for A) on the page. */
    private void pick(int position, int option) {
        ListView options = page(position).findViewById(R.id.practice_answer_list);
        // The same index is passed as both position and id, so option 0 is A and option 1 is B.
        options.performItemClick(options.getChildAt(option), option, option);
    }

    /** The stored answers of user 10001, as "answer:isRight" in question order. */
    private static String answers() {
        StringBuilder answers = new StringBuilder();
        // The outer loop fixes question order whatever the table order. Every matching row for a
        // question is appended, so duplicates would show up in the string.
        for (String id : new String[]{"q24101", "q24102", "q24103"}) {
            for (JsonElement element : Backend.table("questionAnswers")) {
                JsonObject answer = element.getAsJsonObject();
                if (answer.get("questionId").getAsString().equals(id) && answer.get("userId").getAsString().equals("10001")) {
                    // A space is added only before the second and later entries.
                    answers.append(answers.length() > 0 ? " " : "").append(answer.get("answer").getAsString())
                            .append(':').append(answer.get("isRight").getAsString());
                }
            }
        }
        return answers.toString();
    }
}
