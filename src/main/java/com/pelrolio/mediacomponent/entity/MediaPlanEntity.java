package com.pelrolio.mediacomponent.entity;

/**
 * One day of the upload plan (api/other/uploadplan/anon/get/list): what is uploaded that day and
 * for which phase; the plan page adds the day of the month.
 */
public class MediaPlanEntity {
    private int days;
    private String uploadDate;
    private String description;
    private String phaseName;

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhaseName() {
        return phaseName;
    }

    public void setPhaseName(String phaseName) {
        this.phaseName = phaseName;
    }
}
