package com.pelrolio.judicial.entity;

/**
 * One category of the experience articles: its id and the name shown on its tab.
 */
public class ExperiencesTypesEntity {
    private String id;
    private String tab;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }
}
