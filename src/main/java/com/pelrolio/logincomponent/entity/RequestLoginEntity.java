/*
 * Holds the sign-in fields, set through setters and read through getters. Nothing is checked here,
 * so any field left unset stays null.
 */
package com.pelrolio.logincomponent.entity;

/**
 * The sign-in request, by password (with the image code in dynCode) or by phone code.
 */
public class RequestLoginEntity {

    /**
     * Names the sign-in mode. This class does not tie it to the fields that are filled, so pairing
     * it with either the password and dynCode or the phone code is the caller's job.
     */
    private String loginWay;
    private String regWayId;
    private String userName;
    private String password;
    private String dynCode;
    private String code;

    public String getLoginWay() {
        return loginWay;
    }

    public void setLoginWay(String loginWay) {
        this.loginWay = loginWay;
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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDynCode() {
        return dynCode;
    }

    public void setDynCode(String dynCode) {
        this.dynCode = dynCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
