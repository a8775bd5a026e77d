/*
 * Holder of one tutoring slot with five string fields and matching getters and setters. It has no
 * logic, and status stays null until set.
 */
package com.pelrolio.judicial.entity;

/**
 * One one-to-one tutoring slot: its time, teacher and booking status ("0" full, "2" booked
 * by the user, else open).
 */
public class OneForOneEntity {
    private String id;
    private String startTime;
    private String endTime;
    private String teacherName;
    /**
     * Under the class comment's rule, a status that is null or any value other than "0" and "2"
     * falls into the open case; e.g. "1" and null both read as open.
     */
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
