package com.pelrolio.judicial.entity;

/**
 * Request body naming the data types to fetch again, comma separated.
 */
public class RequestTypeEntity {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
