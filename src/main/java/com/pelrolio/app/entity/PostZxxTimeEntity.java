/*
 * Bundles card id, plan id and two durations, set once, with no accessors.
 */
package com.pelrolio.app.entity;

public class PostZxxTimeEntity {
    private String cardId;
    private String planId;
    private int videoDuration;
    private int duration;

    /**
     * Takes videoDuration before duration, the reverse of PostXbEntity's constructor order.
     */
    public PostZxxTimeEntity(String cardId, String planId, int videoDuration, int duration) {
        this.cardId = cardId;
        this.planId = planId;
        this.videoDuration = videoDuration;
        this.duration = duration;
    }
}
