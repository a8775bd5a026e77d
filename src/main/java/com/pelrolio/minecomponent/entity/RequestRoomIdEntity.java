package com.pelrolio.minecomponent.entity;

/**
 * Request body naming a live room.
 */
public class RequestRoomIdEntity {
    private String roomId;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
