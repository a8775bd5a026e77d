package com.pelrolio.judicial.entity;

/**
 * Request body of a study diagnosis: the five answers in the order of the diagnosis pages
 * (law or non-law major, earlier exam, current situation, when revision started, age).
 */
public class RequestDiagnoseUpdateEntity {
    private String major;
    private String examined;
    private String situation;
    private String startTime;
    private String age;

    public RequestDiagnoseUpdateEntity(String major, String examined, String situation, String startTime, String age) {
        this.major = major;
        this.examined = examined;
        this.situation = situation;
        this.startTime = startTime;
        this.age = age;
    }

    public String getMajor() {
        return major;
    }

    public String getExamined() {
        return examined;
    }

    public String getSituation() {
        return situation;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getAge() {
        return age;
    }
}
