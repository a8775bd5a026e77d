/*
 * Stores a content string, an interval as a long and a diagnosis time as a string, with plain
 * accessors. No units or formats are enforced, so callers must agree on them.
 */
package com.pelrolio.judicial.entity;

/**
 * 资格测评练习时间间隔
 */

public class DiagnoseIntervalEntity {

    private String content;
    private long interval;
    private String diagnosisTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public String getDiagnosisTime() {
        return diagnosisTime;
    }

    public void setDiagnosisTime(String diagnosisTime) {
        this.diagnosisTime = diagnosisTime;
    }
}
