/*
 * Collects a comment's type, video id, way and text through setters only. With no getters, nothing
 * in this class reads them back.
 */
package com.pelrolio.mediacomponent.entity;

/** A comment written on a free class. */
public class MediaRequestCommentEntity {

    private String type;
    private String videoId;
    private String commentWay;
    private String content;

    public void setType(String type) {
        this.type = type;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setCommentWay(String commentWay) {
        this.commentWay = commentWay;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
