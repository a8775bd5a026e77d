package com.pelrolio.communitycomponent.dbEntity;

import java.io.Serializable;

/**
 * A smart practice set: what the user chose (type "ZNDK" single subject or "ZNZJ" paper, the
 * subject, the sources, the volume and the number of questions) and, once the server has built
 * it, its record id, its question ids (comma separated) and its date. Sent and answered as JSON.
 */
public class DBQuestionHistoryEntity implements Serializable {

    private String id;
    private String historyType;
    private String title;
    private String law;
    private String source;
    private String volume;
    private String questionNum;
    private String questionIds;
    private String createDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHistoryType() {
        return historyType;
    }

    public void setHistoryType(String historyType) {
        this.historyType = historyType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLaw() {
        return law;
    }

    public void setLaw(String law) {
        this.law = law;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }

    public String getQuestionIds() {
        return questionIds;
    }

    public void setQuestionIds(String questionIds) {
        this.questionIds = questionIds;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
