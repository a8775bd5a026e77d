package com.pelrolio.minecomponent.entity;

/**
 * One card of an answer card: the question's index in the report, whether it is marked, and
 * its result (true right, false wrong, null unanswered).
 */
public class QuestionCardBean {
    private final int index;
    private final boolean mark;
    private final Boolean hasUserAnswer;

    public QuestionCardBean(int index, boolean mark, Boolean hasUserAnswer) {
        this.index = index;
        this.mark = mark;
        this.hasUserAnswer = hasUserAnswer;
    }

    public int getIndex() {
        return index;
    }

    public boolean getMark() {
        return mark;
    }

    public Boolean getHasUserAnswer() {
        return hasUserAnswer;
    }
}
