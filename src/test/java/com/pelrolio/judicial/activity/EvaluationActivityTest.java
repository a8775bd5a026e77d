/*
 * Builds EvaluationActivity with a diagnose_position extra and checks its texts, the plan list's
 * row count and the intent its again button starts. Before each test a UserInfoEntity is stored
 * through SerializeUtils and user 10001 is set, and every opened screen is destroyed after the
 * test. No Backend is started in this class.
 */
package com.pelrolio.judicial.activity;

import static com.pelrolio.judicial.Screens.texts;
import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.pelrolio.app.AppApplication;
import com.pelrolio.app.entity.UserInfoEntity;
import com.pelrolio.app.utils.SerializeUtils;
import com.pelrolio.judicial.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.ArrayList;
import java.util.List;

/**
 * The evaluation page as the diagnosis opens it: the plan of the stage the user started revising
 * in, from the app's evaluation.json asset.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class EvaluationActivityTest {

    /** The screens a test opened, closed after it. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Runs after each test, so screens from a failed test are still destroyed.
     */
    @After
    public void closeScreens() {
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    @Before
    public void signIn() {
        // As the sign-in leaves it: the user's card, whose avatar the page shows.
        UserInfoEntity user = new UserInfoEntity();
        user.setLoadImage("");
        // Stored before any screen is built, since the page reads the user's card while it is set
        // up.
        SerializeUtils.setInfoEntity(RuntimeEnvironment.getApplication(), user);
        AppApplication.getInstance().setUserId("10001");
    }

    @Test
    public void showsThePlanOfTheStageAndOffersANewDiagnosis() {
        // A stage the page knows, expected to give the 120-day plan.
        EvaluationActivity activity = open("6月-6月底");
        View root = activity.getWindow().getDecorView();
        // waitFor runs the main looper in case the plan is filled after setup, and lists the
        // screen's texts on timeout.
        waitFor(root, () -> texts(root).contains("120天"));
        assertTrue(texts(root).containsAll(Arrays.asList("目前最大的考验是", "6月开始", "温馨提示：",
                "时间紧张，以精讲与真题为主，抓住重点科目。")));
        ListView plan = activity.findViewById(R.id.listview);
        // Two rows for this stage.
        assertEquals(2, plan.getAdapter().getCount());

        activity.findViewById(R.id.bt_again).performClick();
        Intent again = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiagnoseActivity.class.getName(), again.getComponent().getClassName());
        // The value 1 is the extra that brings DiagnoseActivity back to its normal intro in spite
        // of a recent result.
        assertEquals("1", again.getStringExtra("diagnose_again"));
    }

    @Test
    public void aStageTheCodeDoesNotKnowShowsTheFirstStage() {
        // A position none of the stages match; the test expects the 300-day plan with four rows.
        EvaluationActivity activity = open("明年");
        View root = activity.getWindow().getDecorView();
        waitFor(root, () -> texts(root).contains("300天"));
        assertEquals(4, ((ListView) activity.findViewById(R.id.listview)).getAdapter().getCount());
    }

    private EvaluationActivity open(String stage) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluationActivity.class)
                .putExtra("diagnose_position", stage);
        // Kept in opened so closeScreens destroys it after the test.
        ActivityController<EvaluationActivity> screen = Robolectric.buildActivity(EvaluationActivity.class, intent).setup();
        opened.add(screen);
        return screen.get();
    }
}
