package com.pelrolio.logincomponent.entity;

/**
 * The password reset request: the phone as user name, the code sent to it and the new password (MD5).
 */
public class RequestForgetEntity {

    private String userName;
    private String code;
    private String password;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
