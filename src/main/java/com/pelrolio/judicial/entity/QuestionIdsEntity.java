package com.pelrolio.judicial.entity;

/**
 * One question of a practice set: its id and whether the user has collected it (sc "1").
 */
public class QuestionIdsEntity {
    private String id;
    private String sc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSc() {
        return sc;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }
}
