package com.pelrolio.minecomponent.entity;

/**
 * Request body for errata: the subject to list (lawId), or an erratum report on a book
 * page (subId, bookName, pageNum, content), or the document read (parentId).
 */
public class MineRequestLawIdEntity {
    private String lawId;
    private String parentId;
    private String subId;
    private String bookName;
    private String pageNum;
    private String content;

    public String getLawId() {
        return lawId;
    }

    public void setLawId(String lawId) {
        this.lawId = lawId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
