package com.pelrolio.judicial.entity;

/**
 * Request body of a paged list of experience articles (by category tab) or of activity messages
 * (optionally by title); page number and size go as strings.
 */
public class RequestExperiencesEntity {
    private String tab;
    private String title;
    private String pageNum;
    private String pageSize;

    public RequestExperiencesEntity() {
    }

    public RequestExperiencesEntity(String tab, String pageNum, String pageSize) {
        this.tab = tab;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
