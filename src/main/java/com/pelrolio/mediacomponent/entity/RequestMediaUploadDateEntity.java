package com.pelrolio.mediacomponent.entity;

/**
 * The month ("yyyy-MM") whose upload plan is asked for.
 */
public class RequestMediaUploadDateEntity {
    private String date;

    public RequestMediaUploadDateEntity(String date) {
        this.date = date;
    }
}
