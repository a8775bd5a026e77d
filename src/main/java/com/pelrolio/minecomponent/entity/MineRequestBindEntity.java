package com.pelrolio.minecomponent.entity;

/**
 * Request body for binding a phone: the number, the code sent to it and the code's purpose.
 */
public class MineRequestBindEntity {
    private String mobile;
    private String code;
    private String type;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
