package com.pelrolio.mediacomponent.entity;

/**
 * Request of a teacher's objective free classes introduction.
 */
public class RequestMediaObjective {

    private String teacherId;

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }
}
