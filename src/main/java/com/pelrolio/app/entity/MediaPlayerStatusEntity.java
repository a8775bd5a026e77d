/*
 * Holds the last-played media and carries no logic of its own, only fields with their getters and
 * setters. Strings start as null, the three booleans as false and playType as 0 until set. Both
 * type and playType exist, and they are set separately from each other.
 */
package com.pelrolio.app.entity;

import com.pelrolio.app.entity.download.DBDownloadExtraEntity;

import java.util.ArrayList;

/**
 * The last media the user played, kept as JSON under "media_status_on_finish_02" for the home
 * screen's "continue" card. type says what it was: "1" a free course, "2" a shop video, "3" a
 * shop audio, "4" a live class, "5" a downloaded video.
 */
public class MediaPlayerStatusEntity {

    private String type;
    private String id;
    private String classId;
    private String className;
    private String mediaId;
    private String teacherName;
    /**
     * The progress is kept as text, not as a number.
     */
    private String progress;
    /**
     * The getter of this field is isVideo() and its setter is setVideo(), and isOnline and isFree
     * follow the same pattern.
     */
    private boolean isVideo;
    private int playType;
    private String path;
    private String roomId;
    private boolean isOnline;
    private boolean isFree;
    private String liveId;
    private String lineType;
    /**
     * Null until set. The getter returns this same list, so changes the caller makes to it also
     * change this object.
     */
    private ArrayList<DBDownloadExtraEntity> downloadList;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public boolean isVideo() {
        return isVideo;
    }

    public void setVideo(boolean video) {
        isVideo = video;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLineType() {
        return lineType;
    }

    public void setLineType(String lineType) {
        this.lineType = lineType;
    }

    public ArrayList<DBDownloadExtraEntity> getDownloadList() {
        return downloadList;
    }

    /**
     * Stores the caller's list itself without copying it, so later changes to that list also show
     * up here.
     */
    public void setDownloadList(ArrayList<DBDownloadExtraEntity> downloadList) {
        this.downloadList = downloadList;
    }
}
