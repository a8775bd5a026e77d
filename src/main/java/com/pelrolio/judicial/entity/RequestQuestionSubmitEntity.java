package com.pelrolio.judicial.entity;

import java.util.ArrayList;

/**
 * Request body that hands in a practice paper (major, type, year) with the user's answers.
 */
public class RequestQuestionSubmitEntity {
    private String major;
    private String type;
    private String year;
    private ArrayList<QuestionAnswer> userAnswers;

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public ArrayList<QuestionAnswer> getUserAnswers() {
        return userAnswers;
    }

    public void setUserAnswers(ArrayList<QuestionAnswer> userAnswers) {
        this.userAnswers = userAnswers;
    }

    /**
     * The answer to one question (letters such as "A,C") and whether it was right ("1") or not
     * ("0").
     */
    public static class QuestionAnswer {
        private String id;
        private String answer;
        private String isRight;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getIsRight() {
            return isRight;
        }

        public void setIsRight(String isRight) {
            this.isRight = isRight;
        }
    }
}
