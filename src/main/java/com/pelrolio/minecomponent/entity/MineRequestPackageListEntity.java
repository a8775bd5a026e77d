/*
 * Each setter stores its argument as given and each getter returns it, with no checks, trimming or
 * conversion between fields.
 */
package com.pelrolio.minecomponent.entity;

/**
 * Request body for one page of a package's question library; menuType picks the list.
 */
public class MineRequestPackageListEntity {
    private String userId;
    private String teacherId;
    private String menuType;
    /**
     * pageNum is a primitive int, so a request built without setPageNum carries 0 rather than an
     * absent value, while the String fields stay null until set.
     */
    private int pageNum;
    private String serviceType;
    private String lawId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getMenuType() {
        return menuType;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getLawId() {
        return lawId;
    }

    public void setLawId(String lawId) {
        this.lawId = lawId;
    }
}
