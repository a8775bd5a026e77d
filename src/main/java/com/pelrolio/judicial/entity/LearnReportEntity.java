/*
 * Holder of three study figures with no logic. Unlike the string-based entities, its fields are
 * primitives, so an unset value reads as 0, not null.
 */
package com.pelrolio.judicial.entity;

/**
 * The user's study report: learning time in seconds, questions answered and answered right.
 */
public class LearnReportEntity {
    /**
     * A long, so a large total of seconds fits; the two counts are int.
     */
    private long learnTime;
    private int questionCount;
    private int rightCount;

    public long getLearnTime() {
        return learnTime;
    }

    public void setLearnTime(long learnTime) {
        this.learnTime = learnTime;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public int getRightCount() {
        return rightCount;
    }

    public void setRightCount(int rightCount) {
        this.rightCount = rightCount;
    }
}
