/*
 * Groups an id with two durations, fixed at construction, with no accessors.
 */
package com.pelrolio.app.entity;

public class PostXbEntity {
    private String id;
    private int duration;
    private int videoDuration;

    public PostXbEntity(String id, int duration, int videoDuration) {
        this.id = id;
        this.duration = duration;
        this.videoDuration = videoDuration;
    }
}
