package com.pelrolio.communitycomponent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.luojilab.component.componentlib.router.ui.UIRouter;
import com.pelrolio.app.AppApplication;
import com.pelrolio.communitycomponent.R;
import com.pelrolio.judicial.Screens;
import com.pelrolio.stubs.backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The cloze questions as a card opens them (route tk/clozeQuestion): the card's questions from
 * the stand-in, answered one by one; the card is recorded once all are answered.
 */
@RunWith(RobolectricTestRunner.class)
public class MsClozeQuestionActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void answeringEveryQuestionRecordsTheCard() {
        // The signed-in user is set before the route opens the screen.
        AppApplication.getInstance().setUserId("10001");
        Bundle bundle = new Bundle();
        bundle.putString("id", "card-cloze-1");
        MsClozeQuestionActivity activity = open(bundle);
        View root = activity.findViewById(android.R.id.content);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        Screens.waitFor(root, () -> pager.getAdapter() != null);
        // card-cloze-1 has two questions in the Backend's seed data, so the pager has two pages.
        assertEquals(2, pager.getAdapter().getCount());
        answer(root, 0, "主观");
        assertTrue(Screens.texts(root).contains("回答正确：主观"));
        // No record exists after one of the two answers, so the card is recorded only when every
        // question is answered.
        assertEquals(0, Backend.table("clozeRecords").size());
        // tv_next moves to the second page, and the test waits for it before answering so that
        // answer() finds that page among the pager's children.
        root.findViewById(R.id.tv_next).performClick();
        Screens.waitFor(root, () -> pager.getCurrentItem() == 1);
        answer(root, 1, "权利");
        // The record is written by a request, so the table is polled until it holds one row.
        Screens.waitFor(root, () -> Backend.table("clozeRecords").size() == 1);
        JsonElement record = Backend.table("clozeRecords").get(0);
        // The record's courseId is the card id that was passed in the bundle.
        assertEquals("card-cloze-1", record.getAsJsonObject().get("courseId").getAsString());
    }

    @Test
    public void refusedQuestionsShowTheErrorInsteadOfPages() {
        // Every request to the question list now throws a Refusal with Backend.FAILED, so the
        // activity gets a failed response.
        Backend.route("api/center/khlx/tkt/list", r -> {
            throw new Backend.Refusal(Backend.FAILED, "没有找到");
        });
        try {
            Bundle bundle = new Bundle();
            bundle.putString("id", "card-cloze-2");
            MsClozeQuestionActivity activity = open(bundle);
            View root = activity.findViewById(android.R.id.content);
            // The error view takes the pager's place.
            Screens.waitFor(root, () -> Screens.texts(root).contains("暂无数据"));
            // A null result shows that the pager was removed from the view tree, not just hidden.
            assertEquals(null, activity.findViewById(R.id.viewpager));
        } finally {
            // Restores the list route, which filters clozeQuestions by courseId. Without this,
            // later tests in the same process would still get the refusal.
            Backend.route("api/center/khlx/tkt/list", Backend.list("clozeQuestions", "courseId"));
        }
    }

    private static MsClozeQuestionActivity open(Bundle bundle) {
        Application app = RuntimeEnvironment.getApplication();
        // openUri must report that the route was handled. The router starts the activity from the
        // application, so the application's shadow records the intent.
        assertTrue(UIRouter.getInstance().openUri(app, "DDComp://tk/clozeQuestion", bundle));
        Intent started = shadowOf(app).getNextStartedActivity();
        // Robolectric does not launch started activities on its own, so the recorded intent, with
        // the bundle, is used to build one.
        return Robolectric.buildActivity(MsClozeQuestionActivity.class, started).setup().get();
    }

    /** Types the answer on the page of the card's index-th seed question and submits it. */
    private static void answer(View root, int index, String text) {
        // The expected title is the index-th row of the clozeQuestions table, so the card's
        // questions are taken to follow table order.
        String title = Backend.table("clozeQuestions").get(index).getAsJsonObject().get("title").getAsString();
        ViewPager pager = (ViewPager) root.findViewById(R.id.viewpager);
        View page = null;
        // The pager's children are the pages it has created, not ordered by position, so each page
        // is matched by its question text. With two pages, both are kept as neighbours of the
        // current one.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView question = (TextView) pager.getChildAt(i).findViewById(R.id.tv_question);
            // If no page matches, page stays null and the lines after the loop throw, which fails
            // the test.
            if (question.getText().toString().equals(title)) {
                page = pager.getChildAt(i);
            }
        }
        ((EditText) page.findViewById(R.id.et_answer)).setText(text);
        page.findViewById(R.id.tv_submit).performClick();
    }
}
