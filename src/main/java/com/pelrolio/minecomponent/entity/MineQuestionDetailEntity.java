/*
 * Holds a question's whole thread as a list of message records, plus two String flags for the
 * user's view of it. The list is kept in the order received, and each record's position code says
 * whether it is the question, an answer or an appended question. MineRequestAnswerDetailEntity
 * carries fields with the same names, and its requests are what change these flags.
 */
package com.pelrolio.minecomponent.entity;

import java.util.List;

/**
 * A question's thread: its messages in order, whether the user collected it and how the
 * user rated the answer.
 */
public class MineQuestionDetailEntity {
    /**
     * Null when the response omits it; compare it with equals, not ==.
     */
    private String satisfy;
    private String ifCollect;
    /**
     * Null if never set, so callers that iterate it must check for null first.
     */
    private List<QuestAnsListEntity> questAnsList;

    public String getSatisfy() {
        return satisfy;
    }

    public void setSatisfy(String satisfy) {
        this.satisfy = satisfy;
    }

    public String getIfCollect() {
        return ifCollect;
    }

    public void setIfCollect(String ifCollect) {
        this.ifCollect = ifCollect;
    }

    public List<QuestAnsListEntity> getQuestAnsList() {
        return questAnsList;
    }

    public void setQuestAnsList(List<QuestAnsListEntity> questAnsList) {
        this.questAnsList = questAnsList;
    }

    /**
     * One message: position "1" the question, "2" a teacher's answer, "3" an appended question.
     */
    public static class QuestAnsListEntity {
        private String title;
        private String content;
        private String answer;
        private String userId;
        private String userName;
        private String loadImage;
        /**
         * Time kept as the received text, not parsed.
         */
        private String questionTime;
        /**
         * A String code, so checks need a form like "2".equals(position); == compares references
         * and would usually fail.
         */
        private String position;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getLoadImage() {
            return loadImage;
        }

        public void setLoadImage(String loadImage) {
            this.loadImage = loadImage;
        }

        public String getQuestionTime() {
            return questionTime;
        }

        public void setQuestionTime(String questionTime) {
            this.questionTime = questionTime;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }
    }
}
