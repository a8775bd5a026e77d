package com.pelrolio.app.entity;

/**
 * Request body naming one media item by its id.
 */
public class MediaRequestIdEntity {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
