/*
 * Wraps a single id string, given in the constructor and readable or replaceable through its
 * accessors.
 */
package com.pelrolio.mediacomponent.entity;

public class RequestPariseEntity {

    private String id;

    public String getId() {
        return id;
    }

    public RequestPariseEntity(String id) {
        this.id = id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
