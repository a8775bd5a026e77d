package com.pelrolio.mediacomponent.fragment;

import androidx.fragment.app.Fragment;

/**
 * The subjective practice page: the fill-in answer list's adapter hands it the callback through
 * which the page passes on a blank's answer and the submission.
 */
public class PracticeSubjectiveFragment extends Fragment {

    private SendAnswer sendAnswer;

    public void setSendAnswer(SendAnswer sendAnswer) {
        this.sendAnswer = sendAnswer;
    }

    public interface SendAnswer {
        /** The user's answer for the blank at [start, end) of the item at position. */
        void sendUserAnswer(String userAnswer, int position, int start, int end);

        void sendSubmitAnswer();
    }
}
