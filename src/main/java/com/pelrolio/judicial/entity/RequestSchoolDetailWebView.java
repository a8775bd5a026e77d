/*
 * Carries a type and an id, both set only by the constructor and exposed by no accessors.
 */
package com.pelrolio.judicial.entity;

public class RequestSchoolDetailWebView {

    private String type;
    private String sInfoId;

    public RequestSchoolDetailWebView(String type, String sInfoId) {
        this.type = type;
        this.sInfoId = sInfoId;
    }
}
