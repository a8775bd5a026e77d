package com.pelrolio.judicial.entity;

/**
 * One exam year that questions can be searched in.
 */
public class SearchQuestionYearEntity {
    private String year;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
