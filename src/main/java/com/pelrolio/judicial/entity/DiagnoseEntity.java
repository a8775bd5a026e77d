/*
 * Holds one diagnosis time as a long and a start time as a string, with plain accessors; nothing
 * here converts between the two types.
 */
package com.pelrolio.judicial.entity;

/**
 * 近期测评
 */

public class DiagnoseEntity {

    private long diagnosisTime;
    private String startTime;

    public long getDiagnosisTime() {
        return diagnosisTime;
    }

    public void setDiagnosisTime(long diagnosisTime) {
        this.diagnosisTime = diagnosisTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
