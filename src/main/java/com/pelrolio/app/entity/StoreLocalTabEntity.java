package com.pelrolio.app.entity;

import java.util.ArrayList;

/**
 * The store home tabs as kept on the device (YzHelper), for when the tab list can't be fetched.
 */
public class StoreLocalTabEntity {

    private ArrayList<StoreHomeTabEntity> tabs;

    public StoreLocalTabEntity(ArrayList<StoreHomeTabEntity> tabs) {
        this.tabs = tabs;
    }

    public ArrayList<StoreHomeTabEntity> getTabs() {
        return tabs;
    }

    public void setTabs(ArrayList<StoreHomeTabEntity> tabs) {
        this.tabs = tabs;
    }
}
