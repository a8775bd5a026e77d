/*
 * Carries one message row as CommunityMineMessageAdapter shows it: the writer's id, name and icon,
 * the text, and a time that the adapter formats. tieziId and iszan are kept as strings as they
 * arrive.
 */
package com.pelrolio.communitycomponent.entity;

/**
 * One message of the signed-in user: who wrote it, on which post, its text and time.
 */
public class CommunityMessageEntity {

    private String tieziId;
    private String userId;
    private String userName;
    private String userIcon;
    private String content;
    private String iszan;
    /** Seconds since the epoch. */
    private long time;

    public String getTieziId() {
        return tieziId;
    }

    public void setTieziId(String tieziId) {
        this.tieziId = tieziId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIszan() {
        return iszan;
    }

    public void setIszan(String iszan) {
        this.iszan = iszan;
    }

    /**
     * The adapter passes this value in seconds, as a decimal string, to
     * CommunityTimeUtils.timedate.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
