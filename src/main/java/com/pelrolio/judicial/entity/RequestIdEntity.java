package com.pelrolio.judicial.entity;

/**
 * Request body naming one record by its id, or the user it is asked for.
 */
public class RequestIdEntity {
    private String id;
    private String userId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
