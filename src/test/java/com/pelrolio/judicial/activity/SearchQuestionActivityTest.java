/*
 * Drives the question-search screen under Robolectric against a local backend whose address
 * reaches the app through the judicial.base.url system property. The pick helper opens a row's
 * picker dialog, finds its first visible NumberPicker through wheel and find, turns it to a label
 * and confirms. Validation prompts and the no-result notice are read back from the latest
 * AlertDialog with lastMessage. A successful search shows up as the next activity the screen
 * starts. setUp sets the address before the activity is built, so the screen's first requests
 * already go to this backend.
 */
package com.pelrolio.judicial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.R;
import com.pelrolio.judicial.Screens;
import com.pelrolio.judicial.entity.SearchQuestionDetailEntity;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * The question search against the backend stand-in: the choices made in the pickers, the checks
 * before searching, and the question found or the dialog saying none was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class SearchQuestionActivityTest {

    /**
     * Kept so tearDown can take the activity through pause, stop and destroy after each test.
     */
    private ActivityController<SearchQuestionActivity> controller;
    private SearchQuestionActivity activity;

    @Before
    public void setUp() throws Exception {
        // Backend.start() returns the base address; it must be in place before buildActivity
        // below, or the screen's requests would not reach this backend.
        System.setProperty("judicial.base.url", Backend.start());
        // setup() runs create, start and resume, so the screen is shown and takes clicks as soon
        // as a test begins.
        controller = Robolectric.buildActivity(SearchQuestionActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // The screen is torn down and the property cleared before the backend stops, so the next
        // test's setUp starts from a new address.
        controller.pause().stop().destroy();
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void asksForEachChoiceInTurnThenOpensTheQuestionFound() {
        // Searching with nothing chosen shows the first prompt, and each later search shows the
        // next one once the field before it is filled, so the screen checks year, subject, number
        // and major in that order.
        search();
        assertEquals("请选择年份", lastMessage());
        pick(R.id.question_year_parent, "2023");
        search();
        assertEquals("请选择学科", lastMessage());
        pick(R.id.question_subject_parent, "民法");
        search();
        assertEquals("请输入题号", lastMessage());
        ((EditText) activity.findViewById(R.id.question_num)).setText("2");
        search();
        assertEquals("请选择专业", lastMessage());
        pick(R.id.question_major_parent, "法学");
        // With all four choices set, the search goes to the backend and its answer comes later.
        search();

        // The answer is asynchronous, so waitFor repeats the check until a start is queued; peek
        // leaves the intent in place for the get on the next line.
        Screens.waitFor(activity.getWindow().getDecorView(), () -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchQuestionDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The found questions travel as a serializable extra under the detail screen's TYPE key;
        // number 2 matches exactly one question, whose id is sq2.
        SearchQuestionDetailEntity found = (SearchQuestionDetailEntity) detail.getSerializableExtra(SearchQuestionDetailActivity.TYPE);
        assertEquals(1, found.getQtList().size());
        assertEquals("sq2", found.getQtList().get(0).getId());
    }

    @Test
    public void englishNeedsNoMajorAndANumberNotFoundIsSaid() {
        // The major is picked first so that choosing the subject afterwards shows it overriding
        // that choice: the major label is replaced and its row stops taking clicks.
        pick(R.id.question_major_parent, "非法学");
        pick(R.id.question_subject_parent, "英语");
        TextView major = activity.findViewById(R.id.question_major);
        assertEquals("不区分专业", major.getText().toString());
        assertFalse(activity.findViewById(R.id.question_major_parent).isClickable());
        // Number 99 matches no question, so the search ends in the no-result dialog instead of a
        // started activity.
        pick(R.id.question_year_parent, "2022");
        ((EditText) activity.findViewById(R.id.question_num)).setText("99");
        search();
        Screens.waitFor(major, () -> "未搜索到结果，请检查搜索条件是否正确".equals(lastMessage()));
        // Confirms that the screen queued no start after the empty answer.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());

        // The years the server lists replace the ones counted back from this year.
        Screens.waitFor(major, () -> {
            // Each poll opens the year picker afresh, compares its labels and dismisses it, so the
            // check passes only once the server's year list has reached the screen. Dismissing
            // makes sure the next poll reads a newly opened dialog.
            activity.findViewById(R.id.question_year_parent).performClick();
            boolean fromServer = Arrays.asList("2023", "2022", "2021").equals(Arrays.asList(wheel().getDisplayedValues()));
            ShadowDialog.getLatestDialog().dismiss();
            return fromServer;
        });
    }

    private void search() {
        activity.findViewById(R.id.question_search).performClick();
    }

    /** Opens the picker of the row, turns its wheel to the label and confirms. */
    private void pick(int row, String label) {
        // The row's click opens the picker dialog, which must be the latest dialog for wheel() to
        // find it.
        activity.findViewById(row).performClick();
        NumberPicker wheel = wheel();
        // The wheel's value is taken as the label's position in getDisplayedValues, so the wheel's
        // values are used as indexes into that array.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(label));
        // The dialog's OK button commits the chosen value to the screen's row.
        ShadowDialog.getLatestDialog().findViewById(R.id.question_selector_ok).performClick();
    }

    /** The first wheel of the picker shown last. */
    private static NumberPicker wheel() {
        // The search starts from the dialog window's decor view, so it covers the whole dialog
        // layout.
        return find((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * Depth-first search in child order. A picker that is not VISIBLE is skipped, so a dialog with
     * hidden wheels yields its first shown one. Returns null when no visible picker exists.
     */
    private static NumberPicker find(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof NumberPicker && child.getVisibility() == View.VISIBLE) {
                return (NumberPicker) child;
            }
            // A matching subtree is searched twice, once to test it and once to return the picker;
            // both calls give the same picker because the views do not change between them.
            if (child instanceof ViewGroup && find((ViewGroup) child) != null) {
                return find((ViewGroup) child);
            }
        }
        return null;
    }

    private static String lastMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null until an AlertDialog has been shown; after that, the message of the latest one.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }
}
