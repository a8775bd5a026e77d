package com.ixtavan.player.message;

/**
 * One document event (doc_add, doc_del, page_change, the doc response): the document it names
 * and, for a page change, the page.
 */
public class DocMessage extends Message2 {
    private String docId;
    private int page;

    public DocMessage(String json, int timestamp, String messageType) {
        super(json, timestamp, messageType);
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
