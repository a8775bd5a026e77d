/*
 * Media event with the sender's user id and audio and video flags, filled in by MediaHandler
 * through setters; absent keys leave false or null.
 */
package com.ixtavan.player.message;

public class MediaMessage extends Message2 {
    private boolean audioOn;
    private boolean videoOn;
    private String userId;

    public MediaMessage(String json, int timestamp, String messageType) {
        super(json, timestamp, messageType);
    }

    public void setAudioOn(boolean audioOn) {
        this.audioOn = audioOn;
    }

    public void setVideoOn(boolean videoOn) {
        this.videoOn = videoOn;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
