/*
 * Stand-in for the PDF SDK (com.bririzo), a renderer that no registry serves: a bookmark of a
 * document, a page and its title.
 */
package com.bririzo.core.document;

public class CPDFBookmark {

    private final int pageIndex;
    private final String title;
    private final String date;

    public CPDFBookmark(int pageIndex, String title, String date) {
        this.pageIndex = pageIndex;
        this.title = title;
        this.date = date;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getTitle() {
        return title;
    }
}
