/*
 * Carries year, law id, major and sort values, all set once by the constructor; the class has no
 * setters, so other values need a new instance.
 */
package com.pelrolio.judicial.entity;

public class RequestSearchQuestionDetail {

    private String year;
    private String lawId;
    private String major;
    private String sort;

    public RequestSearchQuestionDetail(String year, String lawId, String major, String sort) {
        this.year = year;
        this.lawId = lawId;
        this.major = major;
        this.sort = sort;
    }
}
