/*
 * The bean is built up while questions are answered and then posted. The caller sets which course,
 * volume, video or exam the sitting belongs to, the type and the elapsed time, and appends one Qt
 * per question to qtList. Both the bean and Qt implement Serializable. Java serialization of the
 * bean also writes every Qt in qtList, so any type stored there must stay serializable, or writing
 * the bean throws NotSerializableException.
 */
package com.pelrolio.minecomponent.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The answers of one objective-question sitting as posted to the backend: what was answered
 * (course, volume, video or exam), the time taken in seconds, and one Qt per question.
 */
public class ObjectQuestionSubmitBean implements Serializable {
    private String courseId;
    private String volumeId;
    private String videoId;
    private String examId;
    /**
     * type is a free String, and this class does not check which of the four id fields it goes
     * with.
     */
    private String type;
    /**
     * answerTime is a whole number of seconds in an int, so one hour is stored as 3600.
     */
    private int answerTime;
    /**
     * qtList starts as an empty ArrayList, so on a new bean getQtList() is never null and callers
     * can add to it directly. setQtList(null) would replace it with null.
     */
    private List<Qt> qtList = new ArrayList<>();

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getVolumeId() {
        return volumeId;
    }

    public void setVolumeId(String volumeId) {
        this.volumeId = volumeId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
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

    public List<Qt> getQtList() {
        return qtList;
    }

    public void setQtList(List<Qt> qtList) {
        this.qtList = qtList;
    }

    /** One answered question: its id and type, the options chosen ("A,C") and "1"/"0"/"" for right, wrong, unanswered. */
    public static class Qt implements Serializable {
        private String questionId;
        private String qtType;
        private String xzAnswer;
        private String right;

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getQtType() {
            return qtType;
        }

        public void setQtType(String qtType) {
            this.qtType = qtType;
        }

        public String getXzAnswer() {
            return xzAnswer;
        }

        public void setXzAnswer(String xzAnswer) {
            this.xzAnswer = xzAnswer;
        }

        public String getRight() {
            return right;
        }

        /**
         * isRight returns the same String as getRight, not a boolean, so callers still compare it
         * with "1", "0" or "".
         */
        public String isRight() {
            return right;
        }

        public void setRight(String right) {
            this.right = right;
        }
    }
}
