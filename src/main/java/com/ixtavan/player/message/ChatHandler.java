/*
 * Keeps every "message_send" chat message in arrival order, plus a second list of only those whose
 * "from.type" is 1 or 2. The setFiltered flag picks which list the queries read. Both queries
 * binary-search by timestamp through ListUtil, so messages must be handed in ascending timestamp
 * order.
 */
package com.ixtavan.player.message;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class ChatHandler implements MessageHandler {
    private List<Message2> allMessages;
    private List<Message2> filteredMessages;
    private boolean filtered = false;

    public ChatHandler() {
        allMessages = new ArrayList<>();
        filteredMessages = new ArrayList<>();
    }
    @Override
    public boolean handleMessage(String type, int timestamp, JsonObject json) {
        boolean handled = true;
        if("message_send".equals(type)) {
            Message2 message = new Message2(json.toString(), timestamp, type);
            allMessages.add(message);
            // Stays -1 when reading "from.type" throws, so such a message is stored only in the
            // unfiltered list.
            int messageType = -1;
            try {
                messageType = json.getAsJsonObject("from").get("type").getAsInt();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(messageType == 1 || messageType == 2) {
                filteredMessages.add(message);
            }
        }
        else {
            handled = false;
        }

        return handled;
    }

    @Override
    public List<? extends Message2> getMessages(int beginTimestamp, int endTimestamp) {
        List<Message2> messages = filtered ? filteredMessages : allMessages;
        // Lower-bound indices give the half-open range begin <= timestamp < end, returned as a
        // view of the chosen list.
        int startIndex = ListUtil.findIndex(messages, beginTimestamp, false);
        int endIndex = ListUtil.findIndex(messages, endTimestamp, false);
        return ListUtil.subListInRange(messages, startIndex, endIndex);
    }

    public List<? extends Message2> getRecentMessages(int timestamp, int count) {
        List<Message2> messages = filtered ? filteredMessages : allMessages;
        // Counts the messages before the timestamp and returns the last count of them: endIndex 10
        // with count 3 gives indices 7 to 9, while endIndex 2 gives 0 to 1.
        int endIndex = ListUtil.findIndex(messages, timestamp, false);
        if(endIndex < count) {
            return ListUtil.subListInRange(messages, 0, endIndex);
        }
        else {
            return ListUtil.subListInRange(messages, endIndex - count, endIndex);
        }
    }

    @Override
    public void clear() {
        allMessages.clear();
        filteredMessages.clear();
    }

    public void setFiltered(boolean flag) {
        filtered = flag;
    }
}
