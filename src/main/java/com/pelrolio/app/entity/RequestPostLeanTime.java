package com.pelrolio.app.entity;

/**
 * Request body of a play record upload: the video, the seconds spent watching (leanTime) and the
 * position reached (playTime).
 */
public class RequestPostLeanTime {

    private String videoId;
    private int leanTime;
    private int playTime;

    public RequestPostLeanTime(String videoId, int leanTime, int playTime) {
        this.videoId = videoId;
        this.leanTime = leanTime;
        this.playTime = playTime;
    }
}
