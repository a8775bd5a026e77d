package com.pelrolio.minecomponent.entity;

import java.io.Serializable;

/**
 * The result of a card test (userPlanRecord): questions in all, done and right, and the stars.
 */
public class CardsReportDetailBean implements Serializable {
    private String planUserId;
    private String star;
    private int totalNum;
    private int doNum;
    private int rightNum;

    public String getPlanUserId() {
        return planUserId;
    }

    public void setPlanUserId(String planUserId) {
        this.planUserId = planUserId;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getDoNum() {
        return doNum;
    }

    public void setDoNum(int doNum) {
        this.doNum = doNum;
    }

    public int getRightNum() {
        return rightNum;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }
}
