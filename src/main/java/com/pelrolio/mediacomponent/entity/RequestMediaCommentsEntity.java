package com.pelrolio.mediacomponent.entity;

/**
 * The request for a page of a section's comments (api/other/freeclasscomment/anon/get/comments).
 */
public class RequestMediaCommentsEntity {
    private String videoId;
    private String pageNum;
    private String pageSize;

    public RequestMediaCommentsEntity(String videoId, String pageNum, String pageSize) {
        this.videoId = videoId;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
