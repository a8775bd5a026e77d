/*
 * Serializable pair of a study day and a state, both kept as strings with plain accessors and no
 * parsing.
 */
package com.pelrolio.minecomponent.entity;

import java.io.Serializable;

public class StudyStateEntity implements Serializable {
    private String studyDay;
    private String state;

    public String getStudyDay() {
        return studyDay;
    }

    public void setStudyDay(String studyDay) {
        this.studyDay = studyDay;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
