/*
 * Holds a finished card test's result as read back from the backend. The counts, answer time and
 * score are ints and default to 0 when unset, while star and the per-question flags stay text.
 * CardQtDao is also the element type that CardsSubmitBean posts, so each question has the same
 * shape when it is submitted and when it comes back in the report.
 */
package com.pelrolio.minecomponent.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The result of a card test (userPlanRecord): questions in all, done and right, the stars, the
 * score and time taken (seconds), and each question's answer (dtk).
 */
public class CardsReportDetailBean implements Serializable {
    private String planUserId;
    private String star;
    /**
     * totalNum, doNum and rightNum are stored as given, and nothing checks that rightNum <= doNum
     * <= totalNum. A rate such as rightNum * 100 / totalNum gives 75 for 15 of 20, but throws
     * ArithmeticException when totalNum is 0.
     */
    private int totalNum;
    private int doNum;
    private int rightNum;
    private String planId;
    private String planType;
    private String type;
    /**
     * Whole seconds in an int. For example, 125 is 2 minutes 5 seconds (125 / 60 = 2, 125 % 60 =
     * 5).
     */
    private int answerTime;
    private int score;
    /**
     * Kept as the text it arrives in and never parsed here.
     */
    private String submitTime;
    private List<CardQtDao> dtk;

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

    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public String getPlanType() {
        return planType;
    }

    public void setPlanType(String planType) {
        this.planType = planType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public void setSubmitTime(String submitTime) {
        this.submitTime = submitTime;
    }

    public List<CardQtDao> getDtk() {
        return dtk;
    }

    public void setDtk(List<CardQtDao> dtk) {
        this.dtk = dtk;
    }

    /** One question of a card test: id, type, the answer given (da), "1"/"0" right (dui), seconds taken. */
    public static class CardQtDao implements Serializable {
        private String id;
        private String type;
        private String da;
        /**
         * A text flag, so compare it with "1".equals(dui). It is null until set.
         */
        private String dui;
        /**
         * A long, while the report's answerTime is an int, so adding question times into
         * answerTime needs a narrowing cast.
         */
        private long time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDa() {
            return da;
        }

        public void setDa(String da) {
            this.da = da;
        }

        public String getDui() {
            return dui;
        }

        public void setDui(String dui) {
            this.dui = dui;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
