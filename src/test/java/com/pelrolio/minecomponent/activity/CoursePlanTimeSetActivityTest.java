package com.pelrolio.minecomponent.activity;

import static com.pelrolio.judicial.Screens.texts;
import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrolio.app.AppApplication;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.viewmodel.CoursePlanViewModel;
import com.pelrolio.stubs.backend.Backend;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The custom daily times of a whole-year plan (CoursePlanTimeSetActivity, opened from the daily
 * time list): the Spring Festival row shows only when the plan's days hold the festival.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursePlanTimeSetActivityTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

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
    public void wholeYearPlan() {
        AppApplication.getInstance().setUserId("10001");
        Map<String, Object> plan = CoursePlanActivity.Companion.getCoursePlanMap();
        plan.clear();
        plan.put("classId", "C1");
        plan.put("planYear", "2027-09-20");
        CoursePlanActivity.Companion.setCLASS_ID("C1");
        CoursePlanActivity.Companion.setSelectAllStageAndLaw(true);
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
        opened.clear();
        CoursePlanActivity.Companion.setSelectAllStageAndLaw(false);
        CoursePlanActivity.Companion.getCoursePlanMap().clear();
    }

    @Test
    public void aPlanOverTheSpringFestivalAsksForItsTime() {
        CoursePlanActivity.Companion.getCoursePlanMap().put("beginDay", "2026-12-20");
        Activity times = build(new Intent(), CoursePlanTimeSelectActivity.class);
        RecyclerView list = times.findViewById(R.id.recyclerView);
        // The last row, below the small test screen's fold.
        waitFor(list, () -> list.getAdapter().getItemCount() > 0);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(list, () -> texts(list).contains("自定义学习时长"));
        list.getChildAt(list.getChildCount() - 1).performClick();
        Intent next = shadowOf(times).getNextStartedActivity();
        assertEquals(CoursePlanTimeSetActivity.class.getName(), next.getComponent().getClassName());

        Activity set = build(next, CoursePlanTimeSetActivity.class);
        waitFor(() -> "1".equals(hasSpring(set)));
        assertEquals(View.VISIBLE, set.findViewById(R.id.ll_festival).getVisibility());
    }

    @Test
    public void aPlanStartingAfterTheFestivalLeavesItsRowOut() {
        CoursePlanActivity.Companion.getCoursePlanMap().put("beginDay", "2027-03-01");
        Activity set = build(new Intent(), CoursePlanTimeSetActivity.class);
        waitFor(() -> set.findViewById(R.id.ll_festival).getVisibility() == View.GONE);
        assertEquals("0", hasSpring(set));
    }

    @Test
    public void theTimePickerNamesItsCancelAndConfirm() {
        CoursePlanActivity.Companion.getCoursePlanMap().put("beginDay", "2027-03-01");
        FragmentActivity set = (FragmentActivity) build(new Intent(), CoursePlanTimeSetActivity.class);
        set.findViewById(R.id.tv_add_flag).performClick();
        waitFor(() -> set.getSupportFragmentManager().findFragmentByTag("Dialog") != null);
        View picker = set.getSupportFragmentManager().findFragmentByTag("Dialog").requireView();
        assertEquals("取消", ((TextView) picker.findViewById(R.id.dialog_cancel)).getText().toString());
        assertEquals("确定", ((TextView) picker.findViewById(R.id.dialog_confirm)).getText().toString());
    }

    @Test
    public void theWeekdayRowPicksFromTheWeekdayTimesAndThePlanRestsOnWeekends() {
        CoursePlanActivity.Companion.getCoursePlanMap().put("beginDay", "2027-03-05");
        FragmentActivity set = (FragmentActivity) build(new Intent(), CoursePlanTimeSetActivity.class);
        for (int row : new int[]{R.id.ll_weekday, R.id.ll_weekend, R.id.ll_other_festival}) {
            set.findViewById(row).performClick();
            waitFor(() -> set.getSupportFragmentManager().findFragmentByTag("Dialog") != null);
            set.getSupportFragmentManager().findFragmentByTag("Dialog").requireView().findViewById(R.id.dialog_confirm).performClick();
            set.getSupportFragmentManager().executePendingTransactions();
        }
        assertEquals("1~2小时", ((TextView) set.findViewById(R.id.tv_weekday)).getText().toString());
        assertEquals("g1", CoursePlanActivity.Companion.getCoursePlanMap().get("gzr"));

        // The user finished a card of the class, so the range screen comes first.
        set.findViewById(R.id.tv_continue).performClick();
        waitFor(() -> shadowOf(set).peekNextStartedActivity() != null);
        Activity range = build(shadowOf(set).getNextStartedActivity(), CoursePlanRangeActivity.class);
        range.findViewById(R.id.rl_left).performClick();
        range.findViewById(R.id.tv_continue).performClick();
        Activity create = build(shadowOf(range).getNextStartedActivity(), CoursePlanCreateActivity.class);
        // 6 cards, 2 a weekday from Friday, none on the weekend (休息): Friday to Tuesday.
        waitFor(() -> "5".equals(((TextView) create.findViewById(R.id.tv_plan_day)).getText().toString()));
        assertEquals("2027-03-05 - 2027-03-09", ((TextView) create.findViewById(R.id.tv_plan_time)).getText().toString());
    }

    private static String hasSpring(Activity activity) {
        return ViewModelProviders.of((FragmentActivity) activity).get(CoursePlanViewModel.class).getHasSpring().getValue();
    }

    private <T extends Activity> Activity build(Intent intent, Class<T> type) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        return screen.get();
    }
}
