package com.pelrolio.judicial.entity;

/**
 * Request to export notes as a PDF: the ids of the notes, comma-separated.
 */
public class RequestOutNoteEntity {
    private String ids;

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }
}
