/*
 * Holds the results of a finished sitting: counts, score, time, creation date, the exercise flag
 * and the per-question answers. It reuses ObjectQuestionSubmitBean.Qt for its question list, so
 * changing Qt's fields changes both what is posted and what a report carries.
 */
package com.pelrolio.minecomponent.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An answer report: right, wrong and unanswered counts, score, time taken (seconds), when it was
 * handed in, whether it was a test ("1") and each question's answer.
 */
public class QuestionAnswerReportBean implements Serializable {
    private String courseId;
    private int answerTime;
    /**
     * The three counts are stored as given. Nothing here checks that rightNum + errorNum +
     * noanswerNum equals qtList.size(); for a 10-question list, 7 + 2 + 1 would fit.
     */
    private int rightNum;
    private int errorNum;
    private int noanswerNum;
    private int score;
    /**
     * createDate is kept as text and never parsed here.
     */
    private String createDate;
    private String exercise;
    /**
     * Unlike the submit bean's list, this one has no initializer and stays null until setQtList is
     * called.
     */
    private List<ObjectQuestionSubmitBean.Qt> qtList;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public int getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }

    public int getRightNum() {
        return rightNum;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public int getErrorNum() {
        return errorNum;
    }

    public void setErrorNum(int errorNum) {
        this.errorNum = errorNum;
    }

    public int getNoanswerNum() {
        return noanswerNum;
    }

    public void setNoanswerNum(int noanswerNum) {
        this.noanswerNum = noanswerNum;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getExercise() {
        return exercise;
    }

    /**
     * isExercise returns the same String as getExercise, so a test check compares it with "1"
     * rather than using it as a boolean.
     */
    public String isExercise() {
        return exercise;
    }

    public void setExercise(String exercise) {
        this.exercise = exercise;
    }

    public List<ObjectQuestionSubmitBean.Qt> getQtList() {
        return qtList;
    }

    public void setQtList(List<ObjectQuestionSubmitBean.Qt> qtList) {
        this.qtList = qtList;
    }
}
