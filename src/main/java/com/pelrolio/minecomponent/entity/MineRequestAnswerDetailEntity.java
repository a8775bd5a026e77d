/*
 * One request object serves several thread actions. Callers set the ids and then only the fields
 * of the action they perform, leaving the rest null. The flag fields are Strings, matching the
 * text form of the same-named fields in MineQuestionDetailEntity, so a value read from there can
 * be sent back unchanged.
 */
package com.pelrolio.minecomponent.entity;

/**
 * Request body for a question's thread and what is done to it: appending (ifAppend),
 * collecting (ifCollect) and rating (satisfy).
 */
public class MineRequestAnswerDetailEntity {
    private String userId;
    private String questionId;
    private String teacherId;
    /**
     * A String flag, not a boolean; whatever text the caller sets is sent.
     */
    private String ifAppend;
    /**
     * Text of an appended question, used together with ifAppend.
     */
    private String content;
    private String ifCollect;
    private String satisfy;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getIfAppend() {
        return ifAppend;
    }

    public void setIfAppend(String ifAppend) {
        this.ifAppend = ifAppend;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIfCollect() {
        return ifCollect;
    }

    public void setIfCollect(String ifCollect) {
        this.ifCollect = ifCollect;
    }

    public String getSatisfy() {
        return satisfy;
    }

    public void setSatisfy(String satisfy) {
        this.satisfy = satisfy;
    }
}
