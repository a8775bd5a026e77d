package com.pelrolio.app.entity;

/**
 * A public setting of the app, found by its code (PublicParamUtil). value and bz2 mean what the
 * setting's code says; for a mini program entry they are the program's id and its page.
 */
public class PublicParamEntity {

    private String code;
    private String value;
    private String bz2;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getBz2() {
        return bz2;
    }

    public void setBz2(String bz2) {
        this.bz2 = bz2;
    }
}
