package com.pelrolio.mediacomponent.entity;

/** The request for a page of a free class's comments. */
public class MediaRequestCommentListEntity {

    private String videoId;
    private int pageNum;
    private int pageSize;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
