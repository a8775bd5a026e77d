package com.pelrolio.app.pdf.bean;

/**
 * A bookmark as the server keeps it: the page and its title.
 */
public class BookMarkBean {
    private int pageIndex;
    private String title;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
