/*
 * Records each presenter_change message, with its presenter_id when present, and returns those in
 * a time window by binary search, so messages must be handed over in timestamp order.
 */
package com.ixtavan.player.message;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class PresenterHandler implements MessageHandler {
    private List<PresenterMessage> presenters;

    public PresenterHandler() {
        presenters = new ArrayList<>();
    }

    @Override
    public boolean handleMessage(String messageType, int timestamp, JsonObject json) {
        boolean handled = false;
        if("presenter_change".equals(messageType)) {
            PresenterMessage message = new PresenterMessage(json.toString(), timestamp, messageType);
            // Without presenter_id the message is still stored, with its id left unset.
            if(json.has("presenter_id")) {
                message.setPresenterId(json.get("presenter_id").getAsString());
            }
            presenters.add(message);
            handled = true;
        }

        return handled;
    }

    @Override
    public List<? extends Message2> getMessages(int beginTimestamp, int endTimestamp) {
        int start = ListUtil.findIndex(presenters, beginTimestamp, false);
        int end = ListUtil.findIndex(presenters, endTimestamp, false);
        // Half-open range begin <= timestamp < end, returned as a view of the stored list rather
        // than a copy.
        return ListUtil.subListInRange(presenters, start, end);
    }

    @Override
    public void clear() {
        presenters.clear();
    }
}
