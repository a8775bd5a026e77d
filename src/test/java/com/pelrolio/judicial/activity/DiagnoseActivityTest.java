/*
 * Drives DiagnoseActivity's pager, an intro at index 0 and question pages at 1 to 5, by tapping
 * options and next buttons, and checks what the Backend's learnDiagnoses table holds afterwards.
 * Each test starts with an empty table and user 10001, and open builds the screen and then waits
 * until the intro page shows more than two texts. Pages are reached through the
 * FragmentPagerAdapter's getItem and their views, and answer waits until a page's list has an
 * adapter before clicking an item. The birth date picker is a dialog whose DatePicker and Button
 * are found by walking its window's view tree.
 */
package com.pelrolio.judicial.activity;

import static com.pelrolio.judicial.Screens.texts;
import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;

import androidx.fragment.app.FragmentPagerAdapter;

import com.google.gson.JsonObject;
import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.R;
import com.pelrolio.library.widgets.XViewPager;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.List;

/**
 * The study diagnosis as the preparations screen opens it (a plain intent), against the backend
 * stand-in: the five answers are saved, and within 30 days the intro offers the last result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class DiagnoseActivityTest {

    /** The screens a test opened, closed after it. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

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
        // The table is shared by both tests, so earlier saves are removed from the front until
        // none remain; the second test relies on this when it asserts that nothing was saved.
        while (Backend.table("learnDiagnoses").size() > 0) {
            Backend.table("learnDiagnoses").remove(0);
        }
        AppApplication.getInstance().setUserId("10001");
    }

    @Test
    public void theAnswersAreSavedAndTheIntroThenOffersTheResult() {
        DiagnoseActivity activity = open(new Intent());
        assertTrue(texts(page(activity, 0)).contains("我们准备了一份学习诊断，对您的学习可能有帮助，您要诊断吗？"));
        page(activity, 0).findViewById(R.id.tv_btn).performClick();

        // Option indexes for pages 1 to 4, read as options[i - 1]; with option 0 on page 5 they
        // give the five values checked after saving.
        int[] options = {0, 1, 2, 2};
        for (int i = 1; i <= 4; i++) {
            answer(activity, i, options[i - 1]);
            page(activity, i).findViewById(R.id.tv_next).performClick();
            // The lambda below needs an effectively final copy of i.
            int next = i + 1;
            // The pager may move on after the click returns, so each step waits for the next index
            // before answering that page.
            waitFor(() -> pager(activity).getCurrentItem() == next);
        }
        // The last page asks for the birth date: 30 years and a day ago gives 30.
        answer(activity, 5, 0);
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -30);
        birth.add(Calendar.DAY_OF_MONTH, -1);
        // Answering page 5 opens the date picker, so the latest dialog is that picker.
        Dialog picker = ShadowDialog.getLatestDialog();
        DatePicker datePicker = find(picker.getWindow().getDecorView(), DatePicker.class);
        datePicker.updateDate(birth.get(Calendar.YEAR), birth.get(Calendar.MONTH), birth.get(Calendar.DAY_OF_MONTH));
        // find returns the first Button in depth-first order, which the test takes as the dialog's
        // confirm button.
        find(picker.getWindow().getDecorView(), android.widget.Button.class).performClick();
        // The page shows the age worked out from the chosen date; waitFor fails with the page's
        // texts if 30 never appears.
        waitFor(page(activity, 5), () -> texts(page(activity, 5)).contains("30"));
        page(activity, 5).findViewById(R.id.tv_next).performClick();

        // The evaluation screen is started only after the save, so the test waits for it; peek
        // leaves the intent on the queue for the next line to take.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent evaluation = shadowOf(activity).getNextStartedActivity();
        assertEquals(EvaluationActivity.class.getName(), evaluation.getComponent().getClassName());
        assertEquals("6月-6月底", evaluation.getStringExtra("diagnose_position"));
        // Index 0 is the only record, since the table was emptied before the test.
        JsonObject saved = Backend.table("learnDiagnoses").get(0).getAsJsonObject();
        assertEquals("10001", saved.get("userId").getAsString());
        // Joined into one string so a mismatch shows all five values at once.
        assertEquals("[法本, 没考过, 脱产准备法考, 6月-6月底, 30]", "[" + saved.get("major").getAsString() + ", "
                + saved.get("examined").getAsString() + ", " + saved.get("situation").getAsString() + ", "
                + saved.get("startTime").getAsString() + ", " + saved.get("age").getAsString() + "]");

        // Opened again within 30 days, the intro offers the saved result.
        DiagnoseActivity again = open(new Intent());
        // A new screen reads the record just saved, so the intro changes without setting any
        // clock.
        assertTrue(texts(page(again, 0)).contains("距离您最近的一次测评没有超过30天,请稍后再测"));
        page(again, 0).findViewById(R.id.tv_btn).performClick();
        Intent result = shadowOf(again).getNextStartedActivity();
        assertEquals(EvaluationActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("6月-6月底", result.getStringExtra("diagnose_position"));

        // The evaluation page's "again" starts a fresh diagnosis in spite of the recent one.
        DiagnoseActivity retake = open(new Intent().putExtra("diagnose_again", "1"));
        // The extra diagnose_again with the value 1, as the evaluation page's again button sets
        // it, brings back the normal intro.
        assertTrue(texts(page(retake, 0)).contains("立即诊断"));
    }

    @Test
    public void aPageMovesOnOnlyWhenAnsweredAndAFutureBirthDateIsRefused() {
        DiagnoseActivity activity = open(new Intent());
        page(activity, 0).findViewById(R.id.tv_btn).performClick();
        waitFor(() -> pager(activity).getCurrentItem() == 1);
        page(activity, 1).findViewById(R.id.tv_next).performClick();
        // Next on an unanswered page only shows the toast; the pager stays on page 1.
        assertEquals("请选择后继续", ShadowToast.getTextOfLatestToast());
        assertEquals(1, pager(activity).getCurrentItem());

        // Jumps straight to the last page without animation, skipping pages 2 to 4; idling lets
        // that page's fragment build its view.
        pager(activity).setCurrentItem(5, false);
        shadowOf(Looper.getMainLooper()).idle();
        answer(activity, 5, 0);
        Calendar future = Calendar.getInstance();
        future.add(Calendar.YEAR, 1);
        Dialog picker = ShadowDialog.getLatestDialog();
        find(picker.getWindow().getDecorView(), DatePicker.class)
                .updateDate(future.get(Calendar.YEAR), future.get(Calendar.MONTH), future.get(Calendar.DAY_OF_MONTH));
        find(picker.getWindow().getDecorView(), android.widget.Button.class).performClick();
        // A date one year ahead is refused with a toast.
        assertEquals("请正确选择您的出生日期", ShadowToast.getTextOfLatestToast());
        page(activity, 5).findViewById(R.id.tv_next).performClick();
        // The refused date leaves page 5 unanswered, so next gives the same toast as on an empty
        // page.
        assertEquals("请选择后继续", ShadowToast.getTextOfLatestToast());
        // Nothing was sent: the table is still empty.
        assertTrue(Backend.table("learnDiagnoses").size() == 0);
    }

    private DiagnoseActivity open(Intent extras) {
        // putExtras copies the given intent's extras, so an empty Intent adds none.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DiagnoseActivity.class).putExtras(extras);
        ActivityController<DiagnoseActivity> screen = Robolectric.buildActivity(DiagnoseActivity.class, intent).setup();
        opened.add(screen);
        DiagnoseActivity activity = screen.get();
        // The last diagnosis is asked for 200 ms after the screen starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Requires the adapter, the intro's view and more than two visible texts before a test
        // taps the intro.
        waitFor(activity.getWindow().getDecorView(), () -> pager(activity).getAdapter() != null
                && page(activity, 0) != null && texts(page(activity, 0)).size() > 2);
        return activity;
    }

    private static XViewPager pager(DiagnoseActivity activity) {
        return activity.findViewById(R.id.viewpager);
    }

    private static View page(DiagnoseActivity activity, int index) {
        // getView is null until the pager has created that fragment's view, which open and answer
        // wait for.
        return ((FragmentPagerAdapter) pager(activity).getAdapter()).getItem(index).getView();
    }

    /** Taps an option of a question page once the page has shown its options. */
    private static void answer(DiagnoseActivity activity, int index, int option) {
        waitFor(() -> page(activity, index) != null
                && ((ListView) page(activity, index).findViewById(R.id.listview)).getAdapter() != null);
        ListView list = page(activity, index).findViewById(R.id.listview);
        // performItemClick with no view, and the option index as both position and id.
        list.performItemClick(null, option, option);
    }

    /**
     * Depth-first search that returns the view itself when it matches, or null when nothing under
     * it does.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
