package com.pelrolio.minecomponent.entity;

/**
 * Request body naming a user, and for package lists the service type.
 */
public class MineRequestIdEntity {
    private String userId;
    private String type;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
