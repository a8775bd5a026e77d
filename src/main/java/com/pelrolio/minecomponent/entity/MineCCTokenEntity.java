package com.pelrolio.minecomponent.entity;

/**
 * The room account and viewer token for entering a live or recorded class.
 */
public class MineCCTokenEntity {
    private String userId;
    private String token;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
