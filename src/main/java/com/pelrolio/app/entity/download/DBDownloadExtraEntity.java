/*
 * Carries the course, lesson and teacher details of one downloaded file as plain fields with
 * getters and setters. It is Serializable so it can be stored whole alongside a download task. No
 * value is checked or derived: each field is what the caller set, with courseType at 0 and the
 * strings at null by default. The class declares no serialVersionUID, so Java derives one from the
 * class shape. Adding, removing, renaming or retyping a field can therefore make objects stored
 * earlier unreadable.
 */
package com.pelrolio.app.entity.download;

import java.io.Serializable;

/**
 * What a course download task keeps beside its file (stored with the task, so Serializable):
 * which course, lesson and teacher the file belongs to.
 */
public class DBDownloadExtraEntity implements Serializable {

    /**
     * courseType is the only numeric field. Every other value, including year and all the ids, is
     * held as text.
     */
    private int courseType;
    private String mediaType;
    private String year;
    private String phaseName;
    private String lawName;
    private String teacherName;
    private String fileName;
    private String id;
    private String classId;
    private String className;
    private String teacherIcon;
    private String classImage;
    private String roomId;

    public int getCourseType() {
        return courseType;
    }

    public void setCourseType(int courseType) {
        this.courseType = courseType;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getPhaseName() {
        return phaseName;
    }

    public void setPhaseName(String phaseName) {
        this.phaseName = phaseName;
    }

    public String getLawName() {
        return lawName;
    }

    public void setLawName(String lawName) {
        this.lawName = lawName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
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

    public String getTeacherIcon() {
        return teacherIcon;
    }

    public void setTeacherIcon(String teacherIcon) {
        this.teacherIcon = teacherIcon;
    }

    public String getClassImage() {
        return classImage;
    }

    public void setClassImage(String classImage) {
        this.classImage = classImage;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
