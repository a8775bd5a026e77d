/*
 * Models one day of a schedule: the outer object holds the day as a number, a text form of it, and
 * a list of LiveListEntity lessons. Each lesson carries its kind, identifiers, title, stage name,
 * URLs and start and end times. Both classes are plain mutable holders whose getters return the
 * stored values, with no validation, ordering or derived fields.
 */
package com.pelrolio.minecomponent.entity;

import java.util.List;

/**
 * A day of an online class's schedule: the day (milliseconds) and its lessons.
 */
public class MineThreeHunredEntity {
    /**
     * The day is a long because millisecond times overflow an int: a value such as
     * 1,700,000,000,000 is far above Integer.MAX_VALUE, 2,147,483,647.
     */
    private long days;
    /**
     * everyday is set separately from days, and nothing here derives one from the other, so the
     * two can disagree if only one is updated.
     */
    private String everyday;
    /**
     * liveList is null until set, not an empty list, so code that iterates it has to allow for
     * null.
     */
    private List<LiveListEntity> liveList;

    public long getDays() {
        return days;
    }

    public void setDays(long days) {
        this.days = days;
    }

    public String getEveryday() {
        return everyday;
    }

    public void setEveryday(String everyday) {
        this.everyday = everyday;
    }

    public List<LiveListEntity> getLiveList() {
        return liveList;
    }

    public void setLiveList(List<LiveListEntity> liveList) {
        this.liveList = liveList;
    }

    /**
     * A lesson: type "1" live (liveType "bjy" or "cc"), else a video; with its times in milliseconds.
     */
    public static class LiveListEntity {
        /**
         * type and liveType are compared as text, so a check has to match strings such as "1"
         * exactly.
         */
        private String type;
        private String liveType;
        /**
         * roomId, recordId and ccLiveId are independent strings, and this class does not tie any
         * of them to the value of liveType.
         */
        private String roomId;
        private String recordId;
        private String ccLiveId;
        private String title;
        private String stageName;
        private String liveUrl;
        private String playbackUrl;
        /**
         * startDate and endDate are longs for the same overflow reason as days, and nothing checks
         * that endDate comes after startDate.
         */
        private long startDate;
        private long endDate;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getLiveType() {
            return liveType;
        }

        public void setLiveType(String liveType) {
            this.liveType = liveType;
        }

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getCcLiveId() {
            return ccLiveId;
        }

        public void setCcLiveId(String ccLiveId) {
            this.ccLiveId = ccLiveId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStageName() {
            return stageName;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public String getPlaybackUrl() {
            return playbackUrl;
        }

        public void setPlaybackUrl(String playbackUrl) {
            this.playbackUrl = playbackUrl;
        }

        public long getStartDate() {
            return startDate;
        }

        public void setStartDate(long startDate) {
            this.startDate = startDate;
        }

        public long getEndDate() {
            return endDate;
        }

        public void setEndDate(long endDate) {
            this.endDate = endDate;
        }
    }
}
