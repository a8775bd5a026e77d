package com.pelrolio.mediacomponent.entity;

/**
 * Request of a teacher's objective free classes of one year.
 */
public class RequestMediaObjectiveListEntity {

    private String year;
    private String teacherId;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }
}
