package com.pelrolio.judicial.entity;

/**
 * One question removed on the server since the last sync; its id is deleted from the local bank.
 */
public class QuestionSynchronizationEntity {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
