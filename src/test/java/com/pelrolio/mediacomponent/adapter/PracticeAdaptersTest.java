/*
 * Drives two practice adapters directly, with no activity. The true-or-false test builds option
 * beans from JSON and reads the rows getView inflates: the labels, the chosen option's red colour,
 * and the default colour once the question type is "1". The subjective tests build one item whose
 * answer template has two numbered blanks. They pass the adapter a PracticeSubjectiveFragment
 * subclass that captures the SendAnswer callback handed to it. Through that callback they fill the
 * blanks and submit, then rebind the holder and read the colour spans over each answer.
 */
package com.pelrolio.mediacomponent.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;

import android.app.Application;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelrolio.mediacomponent.R;
import com.pelrolio.mediacomponent.entity.PracticeSubjectiveQuestionEntity;
import com.pelrolio.mediacomponent.fragment.PracticeSubjectiveFragment;
import com.pelrolio.minecomponent.entity.TrueOrFalsePracticeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The practice pages' answer lists: a true-or-false question's options marked by the user's
 * choice, and a subjective question's blanks filled in and graded.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeAdaptersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aChosenOptionIsMarkedRightOrWrongExceptOnTheNeutralType() {
        // Option A is the user's choice but has isAnswer "0"; option B is not chosen.
        List<TrueOrFalsePracticeEntity.QtListBean.OpListBean> options = new Gson().fromJson(
                "[{\"xh\":\"A\",\"isAnswer\":\"0\",\"userAnswer\":true},{\"xh\":\"B\",\"isAnswer\":\"1\",\"userAnswer\":false}]",
                new TypeToken<List<TrueOrFalsePracticeEntity.QtListBean.OpListBean>>() {
                }.getType());
        TrueOrFalseOptionAdapter adapter = new TrueOrFalseOptionAdapter(app);
        adapter.addData(options);
        FrameLayout parent = new FrameLayout(app);
        // A null convertView makes getView inflate a fresh row on each call, so each TextView
        // reflects the adapter's current state.
        TextView chosen = adapter.getView(0, null, parent).findViewById(R.id.tv_option);
        TextView other = adapter.getView(1, null, parent).findViewById(R.id.tv_option);
        assertEquals("对", chosen.getText().toString());
        assertEquals("错", other.getText().toString());
        // The chosen option A, whose isAnswer is "0", gets color_red; the unchosen B keeps the
        // default colour.
        assertEquals(app.getResources().getColor(R.color.color_red), chosen.getCurrentTextColor());
        assertEquals(app.getResources().getColor(R.color.tv_default_color), other.getCurrentTextColor());

        // With question type "1", even the chosen option is drawn in the default colour; the row
        // is built again to see it.
        adapter.setQuestionType("1");
        chosen = adapter.getView(0, null, parent).findViewById(R.id.tv_option);
        assertEquals(app.getResources().getColor(R.color.tv_default_color), chosen.getCurrentTextColor());
    }

    @Test
    public void blanksAreFilledByTapAndGradedOnSubmission() {
        List<PracticeSubjectiveQuestionEntity.TgsBean> items = new Gson().fromJson(
                "[{\"content\":\"犯罪构成\",\"answer\":\"要件包括{1}和{2}\",\"ans\":[\"客体\",\"主体\"]}]",
                new TypeToken<List<PracticeSubjectiveQuestionEntity.TgsBean>>() {
                }.getType());
        // Records the position, start and end that the blank-click listener receives.
        int[] tapped = new int[3];
        // A one-element array lets the anonymous subclass store the SendAnswer it is given; the
        // adapter must call setSendAnswer during construction, or page[0] stays null.
        PracticeSubjectiveFragment.SendAnswer[] page = new PracticeSubjectiveFragment.SendAnswer[1];
        PracticeSubjectiveFragment fragment = new PracticeSubjectiveFragment() {
            @Override
            public void setSendAnswer(SendAnswer sendAnswer) {
                page[0] = sendAnswer;
            }
        };
        SubjectivityAnswerRecycleAdapter adapter = new SubjectivityAnswerRecycleAdapter(app, items,
                (position, start, end, text) -> {
                    tapped[0] = position;
                    tapped[1] = start;
                    tapped[2] = end;
                }, fragment);
        // The constructor has already rewritten the template: each {n} becomes the 10-character
        // "(________)". Since "要件包括" is 4 characters, the first blank spans 4 to 14.
        assertEquals("要件包括(________)和(________)", items.get(0).getAnswer());

        SubjectivityAnswerRecycleAdapter.ViewHolder holder = adapter.createViewHolder(new FrameLayout(app), 0);
        adapter.bindViewHolder(holder, 0);
        Spanned shown = (Spanned) holder.tvTest.getText();
        ClickableSpan[] blanks = shown.getSpans(0, shown.length(), ClickableSpan.class);
        // One ClickableSpan per blank.
        assertEquals(2, blanks.length);
        blanks[0].onClick(holder.tvTest);
        // Tapping the first blank reports item 0 and its span, 4 to 14.
        assertArrayEquals(new int[]{0, 4, 14}, tapped);

        page[0].sendUserAnswer("客体", 0, 4, 14);
        String answer = items.get(0).getAnswer();
        // The offset is looked up again because the first fill changed the length: "( 客体 )" is 6
        // characters, so the second blank now starts at 4 + 6 + 1 = 11 and ends at 21.
        int second = answer.indexOf("(________)");
        page[0].sendUserAnswer("客观", 0, second, second + 10);
        // Each filled blank is written back as "( text )".
        assertEquals("要件包括( 客体 )和( 客观 )", items.get(0).getAnswer());

        // Submitting grades the blanks; only the rebind below shows the graded colours.
        page[0].sendSubmitAnswer();
        adapter.bindViewHolder(holder, 0);
        Spanned graded = (Spanned) holder.tvTest.getText();
        // 客体 matches the first expected answer, so it is green; 客观 differs from 主体, so it is red.
        assertEquals(Color.GREEN, colourAt(graded, graded.toString().indexOf("客体")));
        assertEquals(Color.RED, colourAt(graded, graded.toString().indexOf("客观")));
    }

    @Test
    public void anAnswerWithPunctuationIsGradedLikeAnyOther() {
        List<PracticeSubjectiveQuestionEntity.TgsBean> items = new Gson().fromJson(
                "[{\"content\":\"犯罪构成\",\"answer\":\"要件包括{1}和{2}\",\"ans\":[\"客体\",\"主体\"]}]",
                new TypeToken<List<PracticeSubjectiveQuestionEntity.TgsBean>>() {
                }.getType());
        PracticeSubjectiveFragment.SendAnswer[] page = new PracticeSubjectiveFragment.SendAnswer[1];
        PracticeSubjectiveFragment fragment = new PracticeSubjectiveFragment() {
            @Override
            public void setSendAnswer(SendAnswer sendAnswer) {
                page[0] = sendAnswer;
            }
        };
        SubjectivityAnswerRecycleAdapter adapter = new SubjectivityAnswerRecycleAdapter(app, items,
                (position, start, end, text) -> {
                }, fragment);
        SubjectivityAnswerRecycleAdapter.ViewHolder holder = adapter.createViewHolder(new FrameLayout(app), 0);
        adapter.bindViewHolder(holder, 0);

        // The first blank gets "客体，主体", full-width comma included, which is not equal to 客体.
        page[0].sendUserAnswer("客体，主体", 0, 4, 14);
        String answer = items.get(0).getAnswer();
        int second = answer.indexOf("(________)");
        page[0].sendUserAnswer("主体", 0, second, second + 10);

        page[0].sendSubmitAnswer();
        adapter.bindViewHolder(holder, 0);
        Spanned graded = (Spanned) holder.tvTest.getText();
        assertEquals(Color.RED, colourAt(graded, graded.toString().indexOf("客体，")));
        // lastIndexOf skips the 主体 inside the first blank's text and finds the second blank, which
        // matches exactly and is green.
        assertEquals(Color.GREEN, colourAt(graded, graded.toString().lastIndexOf("主体")));
    }

    /** The colour of the first colour span over the character at index. */
    private static int colourAt(Spanned text, int index) {
        // Index 0 of the spans is taken, so an index that no colour span covers throws
        // ArrayIndexOutOfBoundsException.
        return text.getSpans(index, index + 1, ForegroundColorSpan.class)[0].getForegroundColor();
    }
}
