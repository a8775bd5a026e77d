package com.pelrolio.logincomponent.entity;

/**
 * The request binding a phone to the signed-in account with the code sent to it.
 */
public class RequestBindEntity {

    private String mobile;
    private String code;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
