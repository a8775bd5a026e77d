/*
 * Holder of one open live class with five string fields and matching getters and setters. Every
 * field is null until set, and nothing is parsed.
 */
package com.pelrolio.judicial.entity;

/**
 * One open live class: its title, start date, picture and whether the user collected it (isCol
 * "1").
 */
public class OpenLiveListEntity {
    private String id;
    private String title;
    /**
     * Kept as text; nothing here parses or validates it as a date.
     */
    private String startDate;
    private String showImgApp;
    /**
     * Collected only when the value is "1"; any other value, null included, counts as not
     * collected.
     */
    private String isCol;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getShowImgApp() {
        return showImgApp;
    }

    public void setShowImgApp(String showImgApp) {
        this.showImgApp = showImgApp;
    }

    public String getIsCol() {
        return isCol;
    }

    public void setIsCol(String isCol) {
        this.isCol = isCol;
    }
}
