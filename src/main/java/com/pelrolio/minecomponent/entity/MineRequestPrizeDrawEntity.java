package com.pelrolio.minecomponent.entity;

/**
 * Request body of the prize pages: the user whose points, draws and records are asked for.
 */
public class MineRequestPrizeDrawEntity {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
