package com.pelrolio.judicial.entity;

/**
 * One option of a practice question as listed: its text (e.g. "A.xxx"), whether it belongs to
 * the right answer and whether the user picked it.
 */
public class PracticeAnswerEntity {
    private String answer;
    private boolean isAnswer;
    private boolean isUserAnswer;

    public PracticeAnswerEntity(String answer) {
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public boolean isAnswer() {
        return isAnswer;
    }

    public void setAnswer(boolean answer) {
        isAnswer = answer;
    }

    public boolean isUserAnswer() {
        return isUserAnswer;
    }

    public void setUserAnswer(boolean userAnswer) {
        isUserAnswer = userAnswer;
    }
}
