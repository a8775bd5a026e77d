/*
 * Holds one exam time string with a getter and setter.
 */
package com.pelrolio.judicial.entity;

public class HomeNumEntity {
    private String examTime;

    public String getExamTime() {
        return examTime;
    }

    public void setExamTime(String examTime) {
        this.examTime = examTime;
    }
}
