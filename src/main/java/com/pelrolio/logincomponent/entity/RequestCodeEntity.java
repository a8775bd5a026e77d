package com.pelrolio.logincomponent.entity;

/**
 * The request for a phone code: the phone and what the code is for (LOGIN, REG, RESET, BIND).
 */
public class RequestCodeEntity {

    private String mobile;
    private String type;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
