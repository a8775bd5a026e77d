/*
 * Holds one class's plan as flat values. The counts are int and default to 0 when never set, while
 * min, max and the dates are String and default to null. Code can therefore tell an absent date
 * apart from a present one, but cannot tell a real zero count from a missing one.
 */
package com.pelrolio.judicial.entity;

/**
 * One online class's plan, shown in the join dialog: its stage, courses, study days, study
 * times, dates, days until it starts, the number who joined, and whether a plan is set (isPlan "1").
 */
public class StudyCampDetailPlanEntity {
    private String id;
    private String name;
    private String stageName;
    /**
     * courseNum, studyDays, startDays and onlineUserCnt default to 0, so a plan filled without
     * these values shows zeros rather than failing.
     */
    private int courseNum;
    private int studyDays;
    /**
     * min and max are text. Comparing them as numbers needs parsing, since "9".compareTo("10") is
     * positive even though 9 is smaller.
     */
    private String min;
    private String max;
    private String startDate;
    private String endDate;
    /**
     * A value of 0 can mean either zero days until the start or that the field was never set; this
     * class keeps no flag to tell the two apart.
     */
    private int startDays;
    private int onlineUserCnt;
    /**
     * isPlan is text and is tested against "1". Any other value, or null, counts as no plan.
     */
    private String isPlan;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }

    public int getStudyDays() {
        return studyDays;
    }

    public void setStudyDays(int studyDays) {
        this.studyDays = studyDays;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getStartDays() {
        return startDays;
    }

    public void setStartDays(int startDays) {
        this.startDays = startDays;
    }

    public int getOnlineUserCnt() {
        return onlineUserCnt;
    }

    public void setOnlineUserCnt(int onlineUserCnt) {
        this.onlineUserCnt = onlineUserCnt;
    }

    public String getIsPlan() {
        return isPlan;
    }

    public void setIsPlan(String isPlan) {
        this.isPlan = isPlan;
    }
}
