/*
 * Checks the question-detail screen, built from an intent that carries one question parsed from
 * the backend's searchQuestions table. setUp points the app at the local backend and initialises
 * OkGo. It then builds the activity with that entity under the TYPE key. The first test reads the
 * title and visible texts, steps back and forward with the previous and next buttons, and waits
 * for each load with Screens.waitFor. The second test taps download on a question without audio.
 * Messages are read from the latest AlertDialog or Toast.
 */
package com.pelrolio.judicial.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A searched question against the backend stand-in: the question shown, the step to the previous
 * and the next question, and the download that has no audio to fetch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class SearchQuestionDetailActivityTest {

    private ActivityController<SearchQuestionDetailActivity> controller;
    private SearchQuestionDetailActivity activity;

    @Before
    public void setUp() throws Exception {
        // Set before the activity is built, so the screen's next-question requests reach this
        // backend.
        System.setProperty("judicial.base.url", Backend.start());
        // As the app's start-up does, for the download records the share base restores.
        OkGo.getInstance().init(RuntimeEnvironment.getApplication());
        // The entity holds only the first row of searchQuestions, converted by Gson into the bean
        // the screen expects, so the screen opens on that question.
        SearchQuestionDetailEntity entity = new SearchQuestionDetailEntity();
        entity.setQtList(Collections.singletonList(new Gson().fromJson(
                Backend.table("searchQuestions").get(0), SearchQuestionDetailEntity.QtListBean.class)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchQuestionDetailActivity.class)
                .putExtra(SearchQuestionDetailActivity.TYPE, entity);
        // Built with the intent, so the screen reads the entity from its TYPE extra during
        // setup().
        controller = Robolectric.buildActivity(SearchQuestionDetailActivity.class, intent).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Test
    public void showsTheQuestionAndStepsThroughItsNeighbours() {
        // The title joins the question's fields with hyphens; here it belongs to number 1 of the
        // seeded data.
        assertEquals("2023-民法-法学-1", title());
        assertTrue(texts().containsAll(Arrays.asList("【单选题】", "A.丙可以善意取得该手机", "正确答案B")));

        // Previous on the first question is refused at once with a dialog; the assertion runs
        // without waiting.
        activity.findViewById(R.id.question_last).performClick();
        assertEquals("已经是第一题了", lastMessage());

        activity.findViewById(R.id.question_next).performClick();
        // Next loads question 2 from the backend, and the wait holds until both the title and the
        // question type shown have changed.
        Screens.waitFor(root(), () -> "2023-民法-法学-2".equals(title()) && texts().contains("【多选题】"));
        // The third question has material: the material page shows it.
        activity.findViewById(R.id.question_next).performClick();
        Screens.waitFor(root(), () -> texts().contains("十五岁的小明未经父母同意，用压岁钱购买了一台价值八千元的电脑。"));
        activity.findViewById(R.id.question_next).performClick();
        // Question 3 is the last one, so next shows the no-next dialog.
        Screens.waitFor(root(), () -> "未搜索到下一题".equals(lastMessage()));
        // Read after that dialog, the title shows the screen stayed on question 3.
        assertEquals("2023-民法-法学-3", title());
    }

    @Test
    public void aQuestionWithoutAudioHasNothingToDownload() {
        activity.findViewById(R.id.search_question_detail_download).performClick();
        // The toast is checked straight after the click, so the empty download link is reported
        // without any wait.
        assertEquals("下载链接为空，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    private View root() {
        return activity.getWindow().getDecorView();
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.search_question_detail_title)).getText().toString();
    }

    private List<String> texts() {
        // Collects the texts of the whole window, dialogs excluded, for the containment checks
        // above.
        return Screens.texts(root());
    }

    private static String lastMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null until an AlertDialog has been shown; after that, the latest one's message.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }
}
