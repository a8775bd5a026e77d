/*
 * Stores shape additions, deletions and updates with their document id and page in one list, in
 * arrival order. getMessages copies a half-open time window into a new LinkedList, so
 * getShapesOnPage and getShapesAfterLastDelete can remove entries without touching stored data.
 * getShapesAfterLastDelete then cuts the page's history at its last delete that names no shape.
 */
package com.ixtavan.player.message;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ShapeHandler implements MessageHandler {
    private List<ShapeMessage> shapes;

    public ShapeHandler() {
        shapes = new ArrayList<>();
    }

    @Override
    public boolean handleMessage(String messageType, int timestamp, JsonObject json) {
        boolean handled = false;
        if("shape_add".equals(messageType)) {
            // A shape_add without a "shape" object is not stored; the other keys read here and in
            // the two branches below must be present.
            if(json.has("shape")) {
                ShapeMessage shapeMessage = new ShapeMessage(json.toString(), timestamp, messageType);
                shapeMessage.setDocId(json.get("doc_id").getAsString());
                shapeMessage.setPage(json.get("page").getAsInt());
                shapeMessage.setShapeId(json.get("shape").getAsJsonObject().get("id").getAsString());
                shapes.add(shapeMessage);
                handled = true;
            }
        }
        else if("shape_del".equals(messageType)) {
            ShapeMessage shapeMessage = new ShapeMessage(json.toString(), timestamp, messageType);
            shapeMessage.setDocId(json.get("doc_id").getAsString());
            shapeMessage.setPage(json.get("page").getAsInt());
            shapeMessage.setShapeId(json.get("shape_id").getAsString());
            shapes.add(shapeMessage);
            handled = true;
        }
        else if("shape_update".equals(messageType)) {
            ShapeMessage shapeMessage = new ShapeMessage(json.toString(), timestamp, messageType);
            shapeMessage.setDocId(json.get("doc_id").getAsString());
            shapeMessage.setPage(json.get("page").getAsInt());
            // Updates get no shape id, so getShapeId returns null for them.
            shapes.add(shapeMessage);
            handled = true;
        }
        return handled;
    }

    @Override
    public List<? extends Message2> getMessages(int beginTimestamp, int endTimestamp) {
        List<Message2> messages = new LinkedList<>();
        int start = ListUtil.findIndex(shapes, beginTimestamp, false);
        int end = ListUtil.findIndex(shapes, endTimestamp, false);
        // Copied so callers can remove elements; the sublist alone would be a view of the stored
        // list.
        messages.addAll(ListUtil.subListInRange(shapes, start, end));
        return messages;
    }

    @Override
    public void clear() {
        shapes.clear();
    }


    public List<? extends Message2> getShapesOnPage(String docId, int page, int beginTimestamp, int endTimestamp) {
        List<Message2> messages = (List<Message2>)getMessages(beginTimestamp, endTimestamp);
        for(Iterator<? extends Message2> it = messages.iterator(); it.hasNext();) {
            ShapeMessage shape = (ShapeMessage)it.next();
            if(!shape.getDocId().equals(docId) || shape.getPage() != page)
                it.remove();
        }
        return messages;
    }

    public List<? extends Message2> getShapesAfterLastDelete(String docId, int page, int beginTimestamp, int endTimestamp) {
        List<Message2> messages = (List<Message2>) getMessages(beginTimestamp, endTimestamp);

        for(Iterator<? extends Message2> it = messages.iterator(); it.hasNext();) {
            ShapeMessage shape = (ShapeMessage)it.next();
            if(!shape.getDocId().equals(docId) || shape.getPage() != page)
                it.remove();
        }

        //find last shape_del message without a shape id
        int index = -1;
        for(int i = messages.size() - 1; i >= 0; --i) {
            ShapeMessage message = (ShapeMessage)messages.get(i);
            // A shape_del whose shape id is null or empty names no single shape; scanning
            // backwards finds the last such delete on this page.
            if("shape_del".equals(message.getMessageType()) && (message.getShapeId() == null || message.getShapeId().equals(""))) {
                index = i;
                break;
            }
        }
        //get shapes starting from that delete
        if(index != -1 && messages.size() > index) {
            // The delete itself stays at the front: for add A, that delete, then add B, the result
            // is the delete followed by add B. Without such a delete the whole filtered list is
            // returned.
            messages = messages.subList(index, messages.size());
            return messages;
        }
        else {
            return messages;
        }
    }
}
