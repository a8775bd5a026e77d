package com.ixtavan.player.message;

/**
 * A presenter_change; presenterId stays null when the JSON omits it.
 */
public class PresenterMessage extends Message2 {
    private String presenterId;

    public PresenterMessage(String json, int timestamp, String messageType) {
        super(json, timestamp, messageType);
    }

    public void setPresenterId(String presenterId) {
        this.presenterId = presenterId;
    }
}
