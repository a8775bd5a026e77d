package com.ixtavan.player.message;

/**
 * A user entering or leaving the room, with that user's id.
 */
public class UserMessage extends Message2 {
    private long userId;

    public UserMessage(String json, int timestamp, String messageType) {
        super(json, timestamp, messageType);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
