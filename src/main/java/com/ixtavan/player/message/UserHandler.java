/*
 * Tracks user_in and user_out events in one list and user_count_change messages in another.
 * getMessages puts the latest count at or before end ahead of the user events in a half-open
 * window, and getUsersUpTo returns the events before a time. Both lists are binary-searched, so
 * messages must arrive in timestamp order.
 */
package com.ixtavan.player.message;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class UserHandler implements MessageHandler {
    private List<UserMessage> users;
    private List<Message2> userCounts;

    public UserHandler() {
        users = new ArrayList<>();
        userCounts = new ArrayList<>();
    }

    @Override
    public boolean handleMessage(String messageType, int timestamp, JsonObject json) {
        boolean handled = false;
        if("user_in".equals(messageType)) {
            UserMessage userMessage = new UserMessage(json.toString(), timestamp, messageType);
            // user_in reads the id from the nested user object, while user_out reads a top-level
            // user_id; a message lacking it is dropped and reported unhandled.
            if(json.has("user")) {
                userMessage.setUserId(json.get("user").getAsJsonObject().get("id").getAsLong());
                users.add(userMessage);
                handled = true;
            }
        }
        else if("user_out".equals(messageType)) {
            UserMessage userMessage = new UserMessage(json.toString(), timestamp, messageType);
            if(json.has("user_id")) {
                userMessage.setUserId(json.get("user_id").getAsLong());
                users.add(userMessage);
                handled = true;
            }
        }
        else if("user_count_change".equals(messageType)) {
            Message2 message2 = new Message2(json.toString(), timestamp, messageType);
            userCounts.add(message2);
            handled = true;
        }
        return handled;
    }

    @Override
    public List<? extends Message2> getMessages(int beginTimestamp, int endTimestamp) {
        int start = ListUtil.findIndex(users, beginTimestamp, false);
        int end = ListUtil.findIndex(users, endTimestamp, false);
        List<Message2> messages = (List<Message2>)ListUtil.subListInRange(users, start, end);
        List<Message2> result = new LinkedList<>();
        // The count treats end as inclusive and is placed first, ahead of the window's user
        // events.
        int countIndex = ListUtil.findLastIndexAtOrBefore(userCounts, endTimestamp);
        if(userCounts.size() > countIndex && countIndex >= 0) {
            result.add(userCounts.get(countIndex));
        }
        result.addAll(messages);
        return result;
    }

    @Override
    public void clear() {
        users.clear();
        userCounts.clear();
    }

    public List<? extends Message2> getUsersUpTo(int timestamp) {
        List<Message2> messages = new LinkedList<>();
        // A lower bound of -1 is index 0 unless some timestamp is below -1, so the copy covers -1
        // <= timestamp < the given time.
        int start = ListUtil.findIndex(users, -1, false);
        int end = ListUtil.findIndex(users, timestamp, false);
        messages.addAll(ListUtil.subListInRange(users, start, end));
        return messages;
    }
}
