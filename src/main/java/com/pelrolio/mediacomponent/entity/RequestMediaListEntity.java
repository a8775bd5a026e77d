/*
 * Carries the four filter values for a media list request as strings: year, phaseId, lawId and
 * teacherId. The constructor takes them in that order, and since all four share the String type a
 * swapped argument compiles without error. Setters allow changing any one value afterward.
 */
package com.pelrolio.mediacomponent.entity;

public class RequestMediaListEntity {
    /**
     * 请求媒体列表实体
     */
    private String year;
    private String phaseId;
    private String lawId;
    private String teacherId;

    public RequestMediaListEntity(String year, String phaseId, String lawId, String teacherId) {
        this.year = year;
        this.phaseId = phaseId;
        this.lawId = lawId;
        this.teacherId = teacherId;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getPhaseId() {
        return phaseId;
    }

    public void setPhaseId(String phaseId) {
        this.phaseId = phaseId;
    }

    public String getLawId() {
        return lawId;
    }

    public void setLawId(String lawId) {
        this.lawId = lawId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }
}
