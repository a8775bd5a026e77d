/*
 * Holds the registration fields, set through setters and read through getters. Nothing is
 * validated or encoded here: the password must already be the digest the server expects, and any
 * field left unset stays null.
 */
package com.pelrolio.logincomponent.entity;

/**
 * The registration request: the phone as user name, the code sent to it and the password (MD5).
 */
public class RequestRegisterEntity {

    /**
     * Like regWayId below, this is only carried from setter to getter. It has no default and is
     * not checked.
     */
    private String regSystem;
    private String regWayId;
    private String userName;
    private String code;
    private String password;

    public String getRegSystem() {
        return regSystem;
    }

    public void setRegSystem(String regSystem) {
        this.regSystem = regSystem;
    }

    public String getRegWayId() {
        return regWayId;
    }

    public void setRegWayId(String regWayId) {
        this.regWayId = regWayId;
    }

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
