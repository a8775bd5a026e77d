/*
 * Holds one teacher's class on a law as plain text fields, each with a getter and a setter.
 * Nothing is converted or checked.
 */
package com.pelrolio.mediacomponent.entity;

/**
 * A teacher's free class on one law: the class id, the teacher, the cover, and how many of its
 * days are uploaded.
 */
public class MediaTeacherEntity {
    /**
     * The class id; teacherId below names the teacher, so the two differ.
     */
    private String id;
    private String teacherId;
    private String teacherName;
    private String description;
    private String showImage;
    /**
     * Unlike the int counts in MediaHomeFragmentEntity's TeacherListBean, these are Strings.
     * Showing "4/10" needs no parsing, but arithmetic does.
     */
    private String days;
    private String uploadDays;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShowImage() {
        return showImage;
    }

    public void setShowImage(String showImage) {
        this.showImage = showImage;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getUploadDays() {
        return uploadDays;
    }

    public void setUploadDays(String uploadDays) {
        this.uploadDays = uploadDays;
    }
}
