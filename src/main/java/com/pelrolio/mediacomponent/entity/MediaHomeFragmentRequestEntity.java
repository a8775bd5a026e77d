package com.pelrolio.mediacomponent.entity;

/**
 * Carried by event 447 from the media home to its year pages: the course type (1 objective,
 * 2 subjective) and the year to load.
 */
public class MediaHomeFragmentRequestEntity {
    private String courseType;
    private String year;

    public MediaHomeFragmentRequestEntity(String courseType, String year) {
        this.courseType = courseType;
        this.year = year;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getYear() {
        return year;
    }
}
