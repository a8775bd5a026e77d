/*
 * Bean carrying a subjectCategory and a year as strings, each with a getter and setter; neither
 * value is checked or converted.
 */
package com.pelrolio.mediacomponent.entity;

public class MediaRequestPointEntity {
    /**
     * 主页请求复习要点实体类
     */
    private String subjectCategory;
    private String year;

    public String getSubjectCategory() {
        return subjectCategory;
    }

    public void setSubjectCategory(String subjectCategory) {
        this.subjectCategory = subjectCategory;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
