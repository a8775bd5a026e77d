package com.pelrolio.mediacomponent.entity;

/**
 * Request body of a play record upload from the media screens: the item, how it was played
 * (playType: 1 video, 2 audio), the source (type), the position reached in seconds (playTime)
 * and the seconds spent (leanTime).
 */
public class RequestPostLeanTime {

    private String videoId;
    private String playType;
    private String type;
    private int playTime;
    private int leanTime;

    public RequestPostLeanTime(String videoId, String playType, String type, int playTime, int leanTime) {
        this.videoId = videoId;
        this.playType = playType;
        this.type = type;
        this.playTime = playTime;
        this.leanTime = leanTime;
    }
}
