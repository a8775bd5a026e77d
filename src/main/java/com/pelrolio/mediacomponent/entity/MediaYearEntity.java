package com.pelrolio.mediacomponent.entity;

/**
 * One year of the free class filter (api/other/freeclass/anon/tab/list); the course list shows a
 * tab for each.
 */
public class MediaYearEntity {
    private String year;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
