package com.pelrolio.judicial.entity;

/**
 * The live class shown at the top of the recommend page: its title, CC room id and live id.
 */
public class HomeLiveEntity {
    private String title;
    private String roomId;
    private String liveId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }
}
