/*
 * Builds the 2023 objective-question screen the way a card does, through CardIntentUtil, against
 * one Backend shared by the class. The tests cover loading, answering, handing in, scoring,
 * collecting, the answer card and restoring a draft. openController builds each screen from the
 * intent CardIntentUtil started and keeps its controller in OPENED. It then waits until the pager
 * holds every question and the current page's options are drawn; choose, options and confirm act
 * on that screen. closeScreens runs after each test and destroys every screen still alive, so
 * their timers do not run into the next test.
 */
package com.pelrolio.minecomponent.activity;

import static com.pelrolio.judicial.Screens.texts;
import static com.pelrolio.judicial.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pelrolio.app.AppApplication;
import com.pelrolio.app.entity.SimpleCardEntity;
import com.pelrolio.app.utils.CardIntentUtil;
import com.pelrolio.minecomponent.R;
import com.pelrolio.minecomponent.entity.CardsReportDetailBean;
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
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A card's test on the 2023 objective-question screen, opened the way a card opens it
 * (CardIntentUtil, route mine/MineJavaObjectQuestion2023Activity): its questions loaded, answered,
 * handed in and scored by the stand-in, then the test result.
 */
@RunWith(RobolectricTestRunner.class)
public class MineObjectQuestion2023ActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        System.setProperty("judicial.base.url", Backend.start());
    }

    @AfterClass
    public static void stopBackend() {
        System.clearProperty("judicial.base.url");
        Backend.stop();
    }

    /** The question screens a test opened; destroyed after it, so their timers stop. */
    private static final List<ActivityController<MineObjectQuestion2023Activity>> OPENED = new ArrayList<>();

    @Before
    public void signIn() {
        AppApplication.getInstance().setUserId("10001");
    }

    @After
    public void closeAll() {
        closeScreens();
    }

    /**
     * Skips controllers whose activity a test has already destroyed, such as the first screen in
     * the draft test, so no screen is destroyed twice. The list is then emptied.
     */
    static void closeScreens() {
        for (ActivityController<MineObjectQuestion2023Activity> screen : OPENED) {
            if (!screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
        OPENED.clear();
    }

    @Test
    public void aCardTestIsAnsweredHandedInAndScored() {
        // Three ids give pager pages 0 to 2.
        MineObjectQuestion2023Activity test = open(new ArrayList<>(Arrays.asList("oq1", "oq2", "oq3")));
        ViewPager pager = test.findViewById(R.id.viewPager);
        assertTrue(texts(pager).contains("根据《律师法》，律师执业应当遵守下列哪一项规定？"));
        // Question 1 gets option 1 and question 2 gets option 0; the third question is left
        // unanswered.
        choose(test, 1);
        // On a page before the last, the submit button moves the pager on by one, which the wait
        // checks.
        test.findViewById(R.id.question_submit).performClick();
        waitFor(() -> pager.getCurrentItem() == 1);
        choose(test, 0);
        test.findViewById(R.id.question_submit).performClick();
        waitFor(() -> pager.getCurrentItem() == 2);
        TextView submit = test.findViewById(R.id.question_submit);
        // On the last page the button reads 提交; pressing it hands in the test after a confirmation
        // dialog.
        assertEquals("提交", submit.getText().toString());
        submit.performClick();
        confirm();

        Application app = RuntimeEnvironment.getApplication();
        // The Backend holds one seeded record plus this hand-in, so the new record is row 1.
        waitFor(() -> Backend.table("cardRecords").size() == 2);
        JsonObject record = Backend.table("cardRecords").get(1).getAsJsonObject();
        assertEquals("rec9", record.get("planId").getAsString());
        // Two questions answered with one right gives doNum 2 and rightNum 1, with planId taken
        // from the card's record id rec9.
        assertEquals(2, record.get("doNum").getAsInt());
        assertEquals(1, record.get("rightNum").getAsInt());
        waitFor(test::isFinishing);
        Intent result = shadowOf(app).getNextStartedActivity();
        assertEquals(MineZxxTestResultActivity.class.getName(), result.getComponent().getClassName());
        CardsReportDetailBean scored = (CardsReportDetailBean) result.getSerializableExtra("data");
        // The result counts all three questions, answered or not.
        assertEquals(3, scored.getTotalNum());
        MineZxxTestResultActivity shown = Robolectric.buildActivity(MineZxxTestResultActivity.class, result).setup().get();
        // One right out of three is about 33.3%, shown as 33%.
        assertEquals("33%", ((TextView) shown.findViewById(R.id.tv_result_rank)).getText().toString());
    }

    @Test
    public void answersLeftBeforeHandingInAreShownAgain() {
        ArrayList<String> ids = new ArrayList<>(Arrays.asList("oq1", "oq2"));
        // The first screen is destroyed after one choice. A second screen with the same record id,
        // rec8, must then restore that choice.
        ActivityController<MineObjectQuestion2023Activity> first = openController(ids, "rec8");
        choose(first.get(), 1);
        first.pause().stop().destroy();
        MineObjectQuestion2023Activity again = openController(ids, "rec8").get();
        // Question 1's option 1 comes back selected, while question 2's option 0, never chosen,
        // does not.
        assertTrue(again.getModel().getQuestionData(0).getOptionList().get(1).isSelect());
        assertFalse(again.getModel().getQuestionData(1).getOptionList().get(0).isSelect());
    }

    @Test
    public void theToolbarCollectsTheQuestionShown() {
        MineObjectQuestion2023Activity test = open(new ArrayList<>(Arrays.asList("oq2", "oq3")));
        // Collect acts on the question shown, oq2 on page 0.
        test.findViewById(R.id.option_collect).performClick();
        waitFor(() -> Backend.table("qtCollections").size() == 1);
        assertEquals("oq2", Backend.table("qtCollections").get(0).getAsJsonObject().get("qtId").getAsString());
        // The model's flag is a string, so it is compared with "true".
        assertEquals("true", test.getModel().getQuestionData(0).isCollected());
    }

    @Test
    public void theAnswerCardJumpsToAQuestion() {
        MineObjectQuestion2023Activity test = open(new ArrayList<>(Arrays.asList("oq1", "oq2", "oq3")));
        View bar = test.findViewById(R.id.question_toolbar);
        // The answer-card button is looked up inside the toolbar, because the id question_card
        // also finds the card panel fetched next.
        bar.findViewById(R.id.question_card).performClick();
        View card = test.findViewById(R.id.question_card);
        // The panel is ready when it is visible and its grid has one cell per question, three
        // here; the question pages are hidden meanwhile.
        waitFor(() -> card.getVisibility() == View.VISIBLE && test.findViewById(R.id.card_grid) != null
                && ((RecyclerView) test.findViewById(R.id.card_grid)).getChildCount() == 3);
        assertEquals(View.GONE, test.findViewById(R.id.question_root).getVisibility());
        ((RecyclerView) test.findViewById(R.id.card_grid)).getChildAt(2).performClick();
        ViewPager pager = test.findViewById(R.id.viewPager);
        waitFor(() -> pager.getCurrentItem() == 2);
        assertEquals(View.GONE, card.getVisibility());
    }

    @Test
    public void aQuestionWithoutOptionsLeavesTheLastQuestionReachable() {
        // A question with an empty options array, added to cardQuestions and placed first among
        // the three ids.
        JsonObject bare = new JsonObject();
        bare.addProperty("id", "oq9");
        bare.addProperty("type", "1");
        bare.addProperty("lawId", "law1");
        bare.addProperty("content", "甲的行为是否构成表见代理？");
        bare.add("options", new JsonArray());
        Backend.table("cardQuestions").add(bare);
        ArrayList<String> ids = new ArrayList<>(Arrays.asList("oq9", "oq1", "oq2"));
        Application app = RuntimeEnvironment.getApplication();
        // Opened here instead of by openController, which waits for the shown page's options and
        // would never see any on this first page.
        CardIntentUtil.jumpCardTestReal(app, "C1", card(ids, "rec7"), "P1", ids, "O1");
        ActivityController<MineObjectQuestion2023Activity> controller =
                Robolectric.buildActivity(MineObjectQuestion2023Activity.class, shadowOf(app).getNextStartedActivity()).setup();
        OPENED.add(controller);
        MineObjectQuestion2023Activity test = controller.get();
        ViewPager pager = test.findViewById(R.id.viewPager);
        // Waits for the option-less question's text instead of waiting for options.
        waitFor(pager, () -> texts(pager).contains("甲的行为是否构成表见代理？"));
        test.findViewById(R.id.question_toolbar).findViewById(R.id.question_card).performClick();
        waitFor(() -> test.findViewById(R.id.card_grid) != null
                && ((RecyclerView) test.findViewById(R.id.card_grid)).getChildCount() == 3);
        ((RecyclerView) test.findViewById(R.id.card_grid)).getChildAt(2).performClick();
        // One idle must be enough for the jump: the pager reaches page 2 and shows oq2's text
        // despite the empty question before it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(texts(pager).contains("下列哪些属于法律职业人员？"));
    }

    @Test
    public void aCardWithoutQuestionsOpensNothing() {
        Application app = RuntimeEnvironment.getApplication();
        // An empty id list makes jumpCardTest start nothing, so no intent is recorded.
        CardIntentUtil.jumpCardTest(app, CardIntentUtil.getCardTestBundle("C1", card(new ArrayList<>(), "rec9"), "P1", "O1"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /**
     * Builds the card with a fixed id, the given question ids and the record id; the hand-in's
     * planId is that record id.
     */
    static SimpleCardEntity card(ArrayList<String> ids, String recordId) {
        SimpleCardEntity card = new SimpleCardEntity("card9", "1", "2", "法律职业伦理", ids);
        card.setRecordId(recordId);
        return card;
    }

    static MineObjectQuestion2023Activity open(ArrayList<String> ids) {
        return openController(ids, "rec9").get();
    }

    /** The card's test; each record id keeps its own answer draft. */
    static ActivityController<MineObjectQuestion2023Activity> openController(ArrayList<String> ids, String recordId) {
        Application app = RuntimeEnvironment.getApplication();
        // The bundle and the jump go through CardIntentUtil as a card does. The started intent is
        // checked to name this screen class.
        Bundle bundle = CardIntentUtil.getCardTestBundle("C1", card(ids, recordId), "P1", "O1");
        CardIntentUtil.jumpCardTest(app, bundle);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MineObjectQuestion2023Activity.class.getName(), started.getComponent().getClassName());
        ActivityController<MineObjectQuestion2023Activity> controller =
                Robolectric.buildActivity(MineObjectQuestion2023Activity.class, started).setup();
        // Registered before the wait, so closeScreens destroys the screen even if the wait below
        // fails.
        OPENED.add(controller);
        MineObjectQuestion2023Activity test = controller.get();
        ViewPager pager = test.findViewById(R.id.viewPager);
        // The screen is ready when the pager has one page per id and the shown page's options are
        // drawn.
        waitFor(pager, () -> pager.getAdapter() != null && pager.getAdapter().getCount() == ids.size()
                && options(test) != null && options(test).getChildCount() > 0);
        return controller;
    }

    /** The options list of the page shown. */
    private static RecyclerView options(MineObjectQuestion2023Activity test) {
        ViewPager pager = test.findViewById(R.id.viewPager);
        // The pager keeps neighbouring pages as children. Each one is matched by its question text
        // against the model's current item to find the page shown.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            RecyclerView options = page.findViewById(R.id.question_options);
            TextView content = page.findViewById(R.id.question_content);
            String shown = test.getModel().getQuestionData(pager.getCurrentItem()).getContent();
            if (options != null && content != null && shown.equals(content.getText().toString())) {
                return options;
            }
        }
        // Returns null while no child page shows the current question, and the callers' waits
        // retry.
        return null;
    }

    static void choose(MineObjectQuestion2023Activity test, int option) {
        // Waits until the shown page has a row at the chosen index before clicking it.
        waitFor(() -> options(test) != null && options(test).getChildCount() > option);
        options(test).getChildAt(option).performClick();
    }

    static void confirm() {
        // Waits for a showing AlertDialog, then presses its positive button to confirm.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
