/*
 * Shape event tagged with document id, page and shape id, each set by ShapeHandler after
 * construction; the shape id stays null for shape_update events.
 */
package com.ixtavan.player.message;

public class ShapeMessage extends Message2 {
    private String docId;
    private String shapeId;
    private int page;

    public ShapeMessage(String json, int timestamp, String messageType) {
        super(json, timestamp, messageType);
    }

    public void setDocId(String id) {
        docId = id;
    }

    public void setShapeId(String id) {
        shapeId = id;
    }

    public String getDocId() {
        return docId;
    }

    public String getShapeId() {
        return shapeId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
