package com.pelrolio.judicial.entity;

/**
 * One material of a beginners' area item: a video (type "mp4") or a PDF ("pdf"), its address,
 * length and whether the user finished it (status "1").
 */
public class XbzqEntity {
    private String id;
    private String name;
    private String type;
    private String url;
    private int duration;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
