/*
 * Plain holder of a plan's fields, each stored as text, including counts, dates and the isPlan
 * flag. Nothing is parsed or checked here, so a caller that turns planDays or cardCount into
 * numbers must handle null or non-numeric text.
 */
package com.pelrolio.minecomponent.entity;

import java.io.Serializable;

/**
 * A plan as submitted for review before it is saved (submitPlan): its name, dates, number of days
 * and cards, daily hours (min to max, or planTime), introduction, and isPlan "1" when a plan
 * exists already.
 */
public class CoursePlanSubmit implements Serializable {
    private String name;
    private String begin;
    private String end;
    private String planDays;
    private String cardCount;
    private String planTime;
    /**
     * min and max are kept separately from planTime. Nothing here checks that min <= max or keeps
     * planTime in step with them.
     */
    private String min;
    private String max;
    private String intro;
    /**
     * A text flag, so compare it with "1".equals(getIsPlan()). It is null until set.
     */
    private String isPlan;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBegin() {
        return begin;
    }

    public void setBegin(String begin) {
        this.begin = begin;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getPlanDays() {
        return planDays;
    }

    public void setPlanDays(String planDays) {
        this.planDays = planDays;
    }

    public String getCardCount() {
        return cardCount;
    }

    public void setCardCount(String cardCount) {
        this.cardCount = cardCount;
    }

    public String getPlanTime() {
        return planTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIsPlan() {
        return isPlan;
    }

    public void setIsPlan(String isPlan) {
        this.isPlan = isPlan;
    }
}
