/*
 * Stores every notice_change message in arrival order and answers with at most one notice: the
 * latest at or before a given time, or simply the last one stored.
 */
package com.ixtavan.player.message;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class NoticeHandler implements MessageHandler {
    private List<Message2> notices;

    public NoticeHandler() {
        notices = new ArrayList<>();
    }

    @Override
    public boolean handleMessage(String messageType, int timestamp, JsonObject json) {
        boolean handled = false;
        if("notice_change".equals(messageType)) {
            Message2 notice = new Message2(json.toString(), timestamp, messageType);
            notices.add(notice);
            handled = true;
        }
        return handled;
    }

    @Override
    public List<? extends Message2> getMessages(int beginTimestamp, int endTimestamp) {
        // begin is ignored and end is inclusive, so a notice stamped exactly at end counts.
        int index = ListUtil.findLastIndexAtOrBefore(notices, endTimestamp);
        List<Message2> messages;
        if(notices.size() > index && index >= 0) {
            messages = new LinkedList<>();
            messages.add(notices.get(index));
        }
        else {
            // An immutable empty list when no notice is stored or every notice is later than end.
            messages = Collections.emptyList();
        }
        return messages;
    }

    @Override
    public void clear() {
        notices.clear();
    }

    public List<? extends Message2> getLatestNotice() {
        // A one-element view of the last stored notice, whatever its timestamp.
        return notices.size() > 0 ? notices.subList(notices.size() - 1, notices.size()) : Collections.<Message2>emptyList();
    }
}
