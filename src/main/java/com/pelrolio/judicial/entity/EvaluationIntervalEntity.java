/*
 * Holds five text fields for an evaluation entry (age, tab text, review time, passed and working
 * condition), each read and written through plain accessors.
 */
package com.pelrolio.judicial.entity;

/**
 * 测评时间间隔
 */

public class EvaluationIntervalEntity {

    private String age;
    private String tabText;
    private String reviewTime;
    /**
     * Stored as text, not as a boolean, so callers compare its string value.
     */
    private String passed;
    private String workingCondition;

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPassed() {
        return passed;
    }

    public void setPassed(String passed) {
        this.passed = passed;
    }

    public String getReviewTime() {
        return reviewTime;
    }

    public void setReviewTime(String reviewTime) {
        this.reviewTime = reviewTime;
    }

    public String getTabText() {
        return tabText;
    }

    public void setTabText(String tabText) {
        this.tabText = tabText;
    }

    public String getWorkingCondition() {
        return workingCondition;
    }

    public void setWorkingCondition(String workingCondition) {
        this.workingCondition = workingCondition;
    }
}
