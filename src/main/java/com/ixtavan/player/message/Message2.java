/*
 * One received message: its raw JSON text, type and integer timestamp, all fixed at construction.
 * Handlers search lists of these by timestamp and stamp synthetic entries with -1.
 */
package com.ixtavan.player.message;

public class Message2 {
    private String json; //message json string
    private int timestamp = -1;
    private String messageType;

    public Message2(String json, int timestamp, String messageType) {
        this.json = json;
        this.timestamp = timestamp;
        this.messageType = messageType;
    }

    public String getContent() {
        return this.json;
    }

    public int getTimestamp() {
        return this.timestamp;
    }

    public String getMessageType() {
        return this.messageType;
    }

    @Override
    public String toString() {
        return this.json;
    }
}
