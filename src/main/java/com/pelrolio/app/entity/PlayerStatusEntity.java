package com.pelrolio.app.entity;

/**
 * What was playing when a player screen closed, kept as JSON under "media_play_on_finish" so the
 * home screen can reopen it. page names the player: 1 the online player, 2 local video, 3 local
 * audio; mediaType is 0 for video and 1 for audio.
 */
public class PlayerStatusEntity {

    private int page;
    private int mediaType;
    private String playUrl;
    private String requestParms;
    private String name;
    private String id;
    private boolean isOnline;

    public PlayerStatusEntity(int page, int mediaType, String playUrl, String requestParms) {
        this.page = page;
        this.mediaType = mediaType;
        this.playUrl = playUrl;
        this.requestParms = requestParms;
    }

    public PlayerStatusEntity(int page, int mediaType, String playUrl, String requestParms, String name, String id, boolean isOnline) {
        this(page, mediaType, playUrl, requestParms);
        this.name = name;
        this.id = id;
        this.isOnline = isOnline;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getRequestParms() {
        return requestParms;
    }

    public void setRequestParms(String requestParms) {
        this.requestParms = requestParms;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }
}
