package com.pelrolio.mediacomponent.entity;

import java.io.Serializable;

/**
 * One tab of a free-mode card (MediaCardFreeModeActivity): assetsType "1" a video, "2" a file
 * (PDF), any other a question set. content is the video's or the file's address, or the
 * question ids ("1,2,3"); duration is in seconds; testStatus "2" means the test is done.
 */
public class FreeModeTabEntity implements Serializable {

    private String id;
    private String assetsType;
    private String contentType;
    private String contentTypeName;
    private String zhishiName;
    private String content;
    private int duration;
    private String qCount;
    private String testStatus;
    private String recordId;
    private String videoId;
    private String lawId;

    public String getId() {
        return id;
    }

    public String getAssetsType() {
        return assetsType;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentTypeName() {
        return contentTypeName;
    }

    public String getZhishiName() {
        return zhishiName;
    }

    public String getContent() {
        return content;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getqCount() {
        return qCount;
    }

    public String getTestStatus() {
        return testStatus;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getLawId() {
        return lawId;
    }
}
