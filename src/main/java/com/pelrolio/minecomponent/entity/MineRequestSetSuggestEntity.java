/*
 * Collects one piece of feedback with the user, app and device it came from, plus a class id and
 * page source. Setters store values as given and getters return them, with no checks.
 */
package com.pelrolio.minecomponent.entity;

/**
 * Request body for feedback: the text with the app and device it was sent from.
 */
public class MineRequestSetSuggestEntity {
    private String userId;
    private String appType;
    /**
     * Both version fields are plain Strings, passed through as text with no parsing or comparison.
     * Any field that is not set stays null.
     */
    private String appVersion;
    private String content;
    private String deviceName;
    private String deviceVersion;
    private String classId;
    private String pageSource;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getPageSource() {
        return pageSource;
    }

    public void setPageSource(String pageSource) {
        this.pageSource = pageSource;
    }
}
