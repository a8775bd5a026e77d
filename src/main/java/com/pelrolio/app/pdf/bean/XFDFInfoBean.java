package com.pelrolio.app.pdf.bean;

/**
 * The notes the server holds for a knowledge point: their version, the address of the zipped XFDF
 * file (empty when there is none) and the bookmarks as JSON.
 */
public class XFDFInfoBean {
    private int version;
    private String cdnUrl;
    private String bookMark;

    public int getVersion() {
        return version;
    }

    public String getCdnUrl() {
        return cdnUrl;
    }

    public String getBookMark() {
        return bookMark;
    }
}
