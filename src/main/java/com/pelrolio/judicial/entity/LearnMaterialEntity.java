/*
 * Plain holder of one study material, with six string fields, each read and written through a
 * matching getter and setter, and no logic of its own. Every field stays null until its setter
 * runs.
 */
package com.pelrolio.judicial.entity;

/**
 * One study material of a class: its name, law, kind of service (serviceType) and file address.
 */
public class LearnMaterialEntity {
    private String id;
    private String name;
    /**
     * lawId and lawName are set separately, so nothing here keeps them matched.
     */
    private String lawId;
    private String lawName;
    private String serviceType;
    /**
     * Kept as the raw string given; nothing here checks that it is a well-formed address.
     */
    private String fileUrl;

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

    public String getLawId() {
        return lawId;
    }

    public void setLawId(String lawId) {
        this.lawId = lawId;
    }

    public String getLawName() {
        return lawName;
    }

    public void setLawName(String lawName) {
        this.lawName = lawName;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
