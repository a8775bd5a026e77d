package com.pelrolio.logincomponent.entity;

/**
 * The third-party sign-in request: the platform (QQ, WX, WB), the system and the platform's token and user id.
 */
public class RequestThreeEntity {

    private String regWayId;
    private String regSystem;
    private String openId;
    private String accessToken;

    public String getRegWayId() {
        return regWayId;
    }

    public void setRegWayId(String regWayId) {
        this.regWayId = regWayId;
    }

    public String getRegSystem() {
        return regSystem;
    }

    public void setRegSystem(String regSystem) {
        this.regSystem = regSystem;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
