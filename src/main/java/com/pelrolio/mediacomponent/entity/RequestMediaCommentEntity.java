package com.pelrolio.mediacomponent.entity;

/**
 * A comment written on a free class section (api/other/freeclasscomment/add/comment); commentWay
 * "2" with commentId answers that comment, "1" is a comment of its own.
 */
public class RequestMediaCommentEntity {
    private String type;
    private String videoId;
    private String commentWay;
    private String content;
    private String commentId;

    public RequestMediaCommentEntity(String type, String videoId, String commentWay, String content, String commentId) {
        this.type = type;
        this.videoId = videoId;
        this.commentWay = commentWay;
        this.content = content;
        this.commentId = commentId;
    }
}
