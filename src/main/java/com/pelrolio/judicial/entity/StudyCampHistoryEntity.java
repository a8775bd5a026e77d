/*
 * Holds one past class record as flat values. Strings default to null and ints to 0 until their
 * setters run.
 */
package com.pelrolio.judicial.entity;

/**
 * One past class of a study camp: its stage, dates, days studied and the share done (per, 0 to
 * 100).
 */
public class StudyCampHistoryEntity {
    private String id;
    private String name;
    private String stageName;
    private String startDate;
    private String endDate;
    private int studyDays;
    /**
     * per is an int in percent. To size a bar of width w, multiply first: per * w / 100. Dividing
     * first gives per / 100 == 0 for every value below 100; for example, per 45 and w 200 gives 45
     * * 200 / 100 = 90.
     */
    private int per;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStageName() {
        return stageName;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getStudyDays() {
        return studyDays;
    }

    public void setStudyDays(int studyDays) {
        this.studyDays = studyDays;
    }

    public int getPer() {
        return per;
    }

    public void setPer(int per) {
        this.per = per;
    }
}
