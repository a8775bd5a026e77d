package com.pelrolio.app.entity;

/**
 * The target of a teacher-course advert: which course type of which teacher to list.
 */
public class BannerInsideEntity {

    private String courseType;
    private String teacherId;

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }
}
