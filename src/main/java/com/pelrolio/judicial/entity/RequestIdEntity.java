package com.pelrolio.judicial.entity;

/**
 * Request body naming one record by its id.
 */
public class RequestIdEntity {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
