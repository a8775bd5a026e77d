/*
 * Carries one question from a user to a teacher: the title and content, the book and courseware
 * references with their detail text, and the lawId and serviceType it belongs to. It is a mutable
 * holder: setters store values as given, getters hand them back, and nothing is validated or
 * derived.
 */
package com.pelrolio.minecomponent.entity;

/**
 * Request body for asking a teacher a question, with the book and courseware it is about.
 */
public class MineRequestQuestionEntity {
    /**
     * No field has a default value, so any field not set stays null.
     */
    private String userId;
    private String teacherId;
    private String title;
    private String book;
    /**
     * book_details and course_details keep their underscores in the accessor names too
     * (getBook_details, setCourse_details), so renaming one means changing the field, getter and
     * setter together.
     */
    private String book_details;
    private String course;
    private String course_details;
    private String content;
    private String lawId;
    private String serviceType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBook() {
        return book;
    }

    public void setBook(String book) {
        this.book = book;
    }

    public String getBook_details() {
        return book_details;
    }

    public void setBook_details(String book_details) {
        this.book_details = book_details;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getCourse_details() {
        return course_details;
    }

    public void setCourse_details(String course_details) {
        this.course_details = course_details;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLawId() {
        return lawId;
    }

    public void setLawId(String lawId) {
        this.lawId = lawId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
