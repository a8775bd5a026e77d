package com.pelrolio.app.entity;

/**
 * A tab of the store home: its name and the shop page it shows.
 */
public class StoreHomeTabEntity {

    private String name;
    private String jumpUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
