/*
 * Drives MineAnswerDetailActivity under Robolectric against Backend, which is started once for the
 * class. Backend's base URL reaches the app through the judicial.base.url system property. Each
 * test signs a user in, opens the detail with the extras built in open, and waits for the screen's
 * texts. The first test then checks both the views and the rows in Backend's tables, which
 * question and entries read directly, so a stored value is checked and not only what the screen
 * shows.
 */
package com.pelrolio.minecomponent.activity;

import static com.pelrolio.judicial.Screens.texts;
import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.entity.UserInfoEntity;
import com.pelrolio.app.utils.SerializeUtils;
import com.pelrolio.minecomponent.R;
import com.pelrolio.stubs.backend.Backend;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * A question put to a teacher, as the package answer list opens it: its answer, the rating and a
 * follow-up question, stored with the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineAnswerDetailActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Backend.start() returns the base URL that the app reads from this property, so it is set
        // before any activity is built.
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        // The property is cleared before Backend stops, so no later test class is left with the
        // URL of a stopped Backend.
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    @Before
    public void signIn() {
        // This runs before each test. aQuestionThatIsNotTheUsersShowsTheEmptyView replaces the id
        // with 10002 after this method has run.
        AppApplication.getInstance().setUserId("10001");
        // The user's profile, as the mine tab keeps it once shown.
        UserInfoEntity info = new UserInfoEntity();
        info.setUserName("学员一");
        // The profile is saved in the app's serialized store before the activity is built, so the
        // screen finds one when it starts.
        SerializeUtils.setInfoEntity(AppApplication.getInstance(), info);
    }

    @Test
    public void showsTheAnswerStoresTheRatingAndAFollowUp() {
        Activity detail = open("Q1");
        // The list shows once the loading view that covers it is gone.
        View list = detail.findViewById(android.R.id.content);
        // waitFor polls until the texts under list include the answer that Backend holds for Q1.
        waitFor(list, () -> texts(list).contains("以受让人受领交付时为准，此时不知且不应知转让人无处分权即为善意。"));

        // Tapping the good rating must turn the suggest label to 满意 and set Q1's satisfy field on
        // Backend to "1".
        detail.findViewById(R.id.foot_rl_good).performClick();
        TextView suggest = detail.findViewById(R.id.foot_tv_suggest);
        waitFor(() -> "满意".equals(suggest.getText().toString()));
        // question reads Backend's row itself, so this checks the stored rating and not only the
        // label.
        assertEquals("1", question("Q1").get("satisfy").getAsString());

        // An empty follow-up is not sent.
        detail.findViewById(R.id.foot_rl_follow).performClick();
        // Sending with the input still empty gives a toast and adds no row.
        detail.findViewById(R.id.tv_send).performClick();
        assertEquals("你还没有输入内容呢", ShadowToast.getTextOfLatestToast());
        // Q1 starts with two entries, so the count stays 2 and the follow-up sent next lands at
        // index 2.
        assertEquals(2, entries("Q1").size());

        detail.findViewById(R.id.foot_rl_follow).performClick();
        ((EditText) detail.findViewById(R.id.et_content)).setText("动产交付包括占有改定吗？");
        detail.findViewById(R.id.tv_send).performClick();
        waitFor(list, () -> texts(list).contains("动产交付包括占有改定吗？"));
        // entries keeps Backend's table order, so index 2 is Q1's third entry, whose position must
        // be "3".
        JsonObject followUp = entries("Q1").get(2);
        assertEquals("3", followUp.get("position").getAsString());
        assertEquals("动产交付包括占有改定吗？", followUp.get("content").getAsString());
    }

    @Test
    public void aQuestionThatIsNotTheUsersShowsTheEmptyView() {
        // This is set after signIn has run, so the screen opens Q1 for a user it does not belong
        // to and must show 暂无数据.
        AppApplication.getInstance().setUserId("10002");
        Activity detail = open("Q1");
        View root = detail.findViewById(android.R.id.content);
        waitFor(root, () -> texts(root).contains("暂无数据"));
    }

    /** The detail with the extras the package answer list passes. */
    private static Activity open(String questionId) {
        // These are the same extras the answer list passes: the question id, teacher T1 and menu
        // type "2".
        Intent intent = new Intent(AppApplication.getInstance(), MineAnswerDetailActivity.class);
        intent.putExtra("questionId", questionId);
        intent.putExtra("teacherId", "T1");
        intent.putExtra("menuType", "2");
        // setup() runs the activity through create, start, resume and visible. Backend's replies
        // arrive afterwards, which is why the callers wait with waitFor.
        return Robolectric.buildActivity(MineAnswerDetailActivity.class, intent).setup().get();
    }

    private static JsonObject question(String id) {
        // This is a linear scan of Backend's question table. An unknown id fails the test with
        // that id as the message.
        for (JsonElement question : Backend.table("libraryQuestions")) {
            if (question.getAsJsonObject().get("id").getAsString().equals(id)) {
                return question.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    private static List<JsonObject> entries(String questionId) {
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement entry : Backend.table("libraryQuestionEntries")) {
            // Every entry of the question is collected in table order, and the list is empty if
            // there are none.
            if (entry.getAsJsonObject().get("questionId").getAsString().equals(questionId)) {
                entries.add(entry.getAsJsonObject());
            }
        }
        return entries;
    }
}
