/*
 * Stand-in for the PDF SDK's UI module (com.pelveno.module), which no registry serves: an entry of
 * a document's outline.
 */
package com.pelveno.module.utils.pdf.pdfoutline.bean;

public class COutlineData {

    private final String title;
    private final int pageIndex;

    public COutlineData(String title, int pageIndex) {
        this.title = title;
        this.pageIndex = pageIndex;
    }

    public String getTitle() {
        return title;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
