package com.pelrolio.judicial.entity;

/**
 * Request body that collects (sc "1") or uncollects (sc "0") one question.
 */
public class RequestQuestionCollectionEntity {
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
