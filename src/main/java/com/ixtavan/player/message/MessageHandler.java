package com.ixtavan.player.message;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Takes the playback messages of its kinds, keeping them in arrival order, and hands back those
 * between two timestamps.
 */
public interface MessageHandler {

    /** Keeps the message when it is of this handler's kinds; false when it is not. */
    boolean handleMessage(String messageType, int timestamp, JsonObject json);

    List<? extends Message2> getMessages(int beginTimestamp, int endTimestamp);

    void clear();
}
