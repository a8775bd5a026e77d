/*
 * Drives MineCtbActivity under Robolectric, reached the way the study plan screen opens it: by
 * tapping its 错题本 menu entry. Backend is started before each test and stopped after it, with the
 * first user in its users table signed in. The book is a ViewPager2 of modes, and the private
 * texts helper reads only the page on screen, so a check on one mode cannot be met by text from
 * another. Tapping a law starts MineObjectQuestion2023Activity for a result. The tests build that
 * screen themselves and hand its result back to the book by hand. The export's selection mode and
 * an empty book are covered as well.
 */
package com.pelrolio.minecomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.Screens;
import com.pelrolio.minecomponent.R;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The error book, opened from a class's study menu (its CT entry), against the backend
 * stand-in: the wrong objective questions by law in each mode, and the export's selection.
 */
@RunWith(RobolectricTestRunner.class)
public class MineCtbActivityTest {

    @Before
    public void startBackend() throws Exception {
        // Backend is started per test because tests change its tables: one deletes a collect row
        // and another removes them all.
        System.setProperty("judicial.base.url", Backend.start());
        // Signing in as the first row of Backend's users table makes the book list that user's
        // collected wrong questions.
        AppApplication.getInstance().setUserId(Backend.table("users").get(0).getAsJsonObject().get("id").getAsString());
    }

    @After
    public void stopBackend() {
        // The user id is cleared along with the URL, so the next test starts signed out.
        AppApplication.getInstance().setUserId(null);
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void theWrongQuestionsAreListedByLawInEachMode() {
        Activity book = open();
        View root = book.getWindow().getDecorView();
        // Waits until the first mode's page shows the law 法律职业伦理 with its count 共2题.
        Screens.waitFor(root, () -> texts(book).contains("法律职业伦理") && texts(book).contains("共2题"));
        assertTrue(texts(book).contains("民法"));

        // Export first asks for the laws to export; back leaves that choice, not the screen.
        book.findViewById(R.id.ib_rightTxt).performClick();
        // The check bar becoming visible shows that the book is in selection mode.
        Screens.waitFor(() -> book.findViewById(R.id.mine_collect_object_check).getVisibility() == View.VISIBLE);
        // Back is sent straight to onKeyDown. The book must use it to close selection, so it is
        // not finishing afterwards.
        book.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(book.isFinishing());
        Screens.waitFor(() -> book.findViewById(R.id.mine_collect_object_check).getVisibility() == View.GONE);

        ((ViewPager2) book.findViewById(R.id.ctb_vp2)).setCurrentItem(1, false);
        // After the switch to the second mode, only 民法 is listed and the export button is hidden.
        Screens.waitFor(root, () -> texts(book).contains("民法") && !texts(book).contains("法律职业伦理"));
        assertEquals(View.GONE, book.findViewById(R.id.ib_rightTxt).getVisibility());
    }

    @Test
    public void aLawOpensItsQuestionsAndARemovedOneLeavesTheBook() {
        Activity book = open();
        Screens.waitFor(book.getWindow().getDecorView(), () -> texts(book).contains("共2题"));
        RecyclerView laws = book.findViewById(R.id.mine_collect_object_list);
        // Tapping the first law row makes the book start the question screen for a result. The
        // shadow records that start instead of launching it.
        laws.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(book).getNextStartedActivityForResult();
        // The book must pass page type "11" in the extra keyed by PAGE_TYPE_STR.
        assertEquals("11", asked.intent.getStringExtra(MineObjectQuestion2023Activity.PAGE_TYPE_STR));
        // The question screen is built from the captured intent, since Robolectric only records
        // the start.
        MineObjectQuestion2023Activity questions = Robolectric.buildActivity(MineObjectQuestion2023Activity.class, asked.intent).setup().get();
        ViewPager pager = questions.findViewById(R.id.viewPager);
        // Two pages are expected, one for each of the law's 共2题.
        Screens.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);

        questions.findViewById(R.id.option_delete).performClick();
        // Deleting the shown question removes one collect row from Backend, which leaves 3.
        Screens.waitFor(() -> Backend.table("objectCollects").size() == 3);
        questions.finish();
        // Gives the book the question screen's result code and intent, as onActivityResult would
        // receive them. The book must then show the new counts.
        shadowOf(book).receiveResult(asked.intent, shadowOf(questions).getResultCode(), shadowOf(questions).getResultIntent());
        Screens.waitFor(book.getWindow().getDecorView(), () -> !texts(book).contains("共2题"));
        // After the deletion, exactly two texts on the page read 共1题.
        assertEquals(2, texts(book).stream().filter("共1题"::equals).count());
    }

    @Test
    public void aLawAnsweredAgainIsHandedInScoredAndReported() {
        Activity book = open();
        Screens.waitFor(book.getWindow().getDecorView(), () -> texts(book).contains("共2题"));
        RecyclerView laws = book.findViewById(R.id.mine_collect_object_list);
        laws.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent asked = shadowOf(book).getNextStartedActivityForResult().intent;
        ActivityController<MineObjectQuestion2023Activity> questionScreen =
                Robolectric.buildActivity(MineObjectQuestion2023Activity.class, asked).setup();
        MineObjectQuestion2023Activity questions = questionScreen.get();
        ViewPager pager = questions.findViewById(R.id.viewPager);
        Screens.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        // choose, shared with MineObjectQuestion2023ActivityTest, answers one question. That
        // leaves one right answer and one unanswered question for the report.
        MineObjectQuestion2023ActivityTest.choose(questions, 1);

        // The answer card opens from the toolbar. Its submit button only exists once the card is
        // shown, so the wait checks for null first.
        questions.findViewById(R.id.question_toolbar).findViewById(R.id.question_card).performClick();
        Screens.waitFor(() -> questions.findViewById(R.id.card_submit) != null
                && questions.findViewById(R.id.card_submit).getVisibility() == View.VISIBLE);
        questions.findViewById(R.id.card_submit).performClick();
        // confirm accepts the hand-in dialog, after which the question screen finishes.
        MineObjectQuestion2023ActivityTest.confirm();
        Screens.waitFor(questions::isFinishing);
        // The newest card record is the table's last row. It must carry planId "ctb" and one right
        // answer.
        JsonObject record = Backend.table("cardRecords").get(Backend.table("cardRecords").size() - 1).getAsJsonObject();
        assertEquals("ctb", record.get("planId").getAsString());
        assertEquals(1, record.get("rightNum").getAsInt());

        // The report start is recorded on the application's shadow, so it is read from there
        // rather than from either activity.
        Intent reported = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(record.get("id").getAsString(), reported.getStringExtra("recordId"));
        ActivityController<CardsReportDetailActivity> reportScreen =
                Robolectric.buildActivity(CardsReportDetailActivity.class, reported).setup();
        Activity report = reportScreen.get();
        TextView right = report.findViewById(R.id.report_round_1_text);
        TextView unanswered = report.findViewById(R.id.report_round_3_text);
        // With two questions, one right and one unanswered, the first and third report rings both
        // read 1.
        Screens.waitFor(() -> "1".equals(right.getText().toString()) && "1".equals(unanswered.getText().toString()));
        // The question screen's answer timer and dialogs must not reach the tests after this one.
        questionScreen.pause().stop().destroy();
        reportScreen.pause().stop().destroy();
    }

    @Test
    public void anEmptyBookHasNothingToExport() {
        // Every collect row is removed, so the book has nothing to list.
        while (Backend.table("objectCollects").size() > 0) {
            Backend.table("objectCollects").remove(0);
        }
        Activity book = open();
        Screens.waitFor(book.getWindow().getDecorView(), () -> texts(book).contains("暂无错题"));

        book.findViewById(R.id.ib_rightTxt).performClick();
        // On an empty book the export tap gives this toast at once instead of entering selection
        // mode.
        assertEquals("暂无可导出题", ShadowToast.getTextOfLatestToast());
    }

    private static Activity open() {
        Intent plan = new Intent(RuntimeEnvironment.getApplication(), CoursePlanContinueActivity.class)
                .putExtra("class_id", "C1").putExtra("id", "P1");
        // Screens.tapMenu taps the plan screen's 错题本 entry and returns the intent that tap starts.
        // The next line checks that the intent targets the book.
        Intent intent = Screens.tapMenu(CoursePlanContinueActivity.class, plan, "错题本");
        assertEquals(MineCtbActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MineCtbActivity.class, intent).setup().get();
    }

    /** The texts of the pager's current page (of the whole pager until that page is laid out). */
    private static List<String> texts(Activity book) {
        // A ViewPager2's first child is its internal RecyclerView, whose layout manager gives the
        // current page's view.
        ViewPager2 pager = book.findViewById(R.id.ctb_vp2);
        View page = ((RecyclerView) pager.getChildAt(0)).getLayoutManager().findViewByPosition(pager.getCurrentItem());
        // findViewByPosition returns null until the page is laid out, so the whole pager is read
        // until then.
        return Screens.texts(page == null ? pager : page);
    }
}
