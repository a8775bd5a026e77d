/*
 * Carries three String values, lawId, teacherId and serviceType. The accessors set and return them
 * unchanged, and each is null until set.
 */
package com.pelrolio.minecomponent.entity;

public class MineRequestDownloadEntity {
    private String lawId;
    private String teacherId;
    private String serviceType;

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

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
