package com.pelrolio.judicial.entity;

/**
 * Request body naming one configuration key.
 */
public class RequestShowIntanalsStoreEntity {
    private String key;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
