/*
 * Opens QuestionAnswerReportActivity from an intent alone, with no server: a year, a paper name, a
 * right-answer count and two AnswerCardEntity groups under "data". The test checks the texts on
 * the page, then taps a card. It expects the activity to finish with
 * QuestionPracticeAvtivity.RESULT_CODE and the tapped card's position in the "position" extra.
 */
package com.pelrolio.judicial.activity;

import static com.pelrolio.judicial.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrolio.app.AppApplication;
import com.pelrolio.judicial.R;
import com.pelrolio.library.answercard.AnswerCardEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The answer report: the paper, the number of right answers, and the cards that lead back to
 * their question.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppApplication.class)
public class QuestionAnswerReportActivityTest {

    @Test
    public void showsTheCountAndATappedCardGoesBackToItsQuestion() {
        // Single choice holds cards at positions 0 and 2, shown as sorts "1" and "3". Multiple
        // choice holds one card at position 1, shown as "2". These are the 1, 3 and 2 expected
        // among the texts.
        AnswerCardEntity single = new AnswerCardEntity();
        single.setQuestionType("【单选题】");
        single.setCards(new ArrayList<>(Arrays.asList(card(0, true), card(2, false))));
        AnswerCardEntity multiple = new AnswerCardEntity();
        multiple.setQuestionType("【多选题】");
        multiple.setCards(new ArrayList<>(Arrays.asList(card(1, false))));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionAnswerReportActivity.class)
                .putExtra(QuestionPracticeAvtivity.YEAR, "2024")
                .putExtra(QuestionPracticeAvtivity.TYPE_NAME, "基础卷")
                .putExtra("rightAnswerNum", 1)
                .putExtra("data", new ArrayList<>(Arrays.asList(single, multiple)));
        QuestionAnswerReportActivity activity = Robolectric.buildActivity(QuestionAnswerReportActivity.class, intent)
                .setup().get();

        List<String> texts = texts(activity.findViewById(android.R.id.content));
        // "1" is listed twice, once for the right-answer count and once for the first card's sort,
        // but containsAll ignores repeats, so a single "1" on screen satisfies both. The message
        // prints every text if the check fails.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("【2024基础卷】", "1", "【单选题】", "【多选题】", "1", "3", "2")));

        // The second card of the single choices is question 3 (position 2).
        RecyclerView groups = activity.findViewById(R.id.answer_report_rv);
        // Child 0 of the group list is the single-choice group, the first entry of "data".
        GridView cards = groups.getChildAt(0).findViewById(R.id.answer_card_gv);
        // Grid index 1 is the second single-choice card, built as card(2, false).
        cards.performItemClick(cards.getChildAt(1), 1, 1);
        assertTrue(activity.isFinishing());
        assertEquals(QuestionPracticeAvtivity.RESULT_CODE, shadowOf(activity).getResultCode());
        // The result carries the card's position (2), not its index in the grid (1).
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra("position", -1));
    }

    /**
     * questionSort is position + 1 as text, so position 2 shows as "3".
     */
    private static AnswerCardEntity.Card card(int position, boolean right) {
        AnswerCardEntity.Card card = new AnswerCardEntity.Card();
        card.setPosition(position);
        card.setQuestionSort(String.valueOf(position + 1));
        card.setRight(right);
        return card;
    }
}
