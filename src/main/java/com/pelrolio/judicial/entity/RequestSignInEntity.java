package com.pelrolio.judicial.entity;

/**
 * Request body of the sign-in records between two yyyy-MM-dd dates.
 */
public class RequestSignInEntity {
    private String startTime;
    private String endTime;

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
}
