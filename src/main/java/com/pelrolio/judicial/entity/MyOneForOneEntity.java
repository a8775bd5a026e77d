package com.pelrolio.judicial.entity;

/**
 * One of the user's one-to-one lessons: its day and time, remarks, and whether it is live ("0"),
 * cancellable ("1") or replayed.
 */
public class MyOneForOneEntity {
    private String id;
    private String workDate;
    private String startTime;
    private String endTime;
    private String remarks;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWorkDate() {
        return workDate;
    }

    public void setWorkDate(String workDate) {
        this.workDate = workDate;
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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    private String playFlag;

    /** "0" live, "1" booked (can be cancelled), else replay. */
    public String playFlag() {
        return playFlag;
    }

    public void setPlayFlag(String playFlag) {
        this.playFlag = playFlag;
    }
}
