/*
 * Serializable holder for the descriptive fields of one stored item, all set together by the
 * constructor and exposed through plain getters and setters. It also has a selection flag that
 * starts false and is not set by the constructor. Every field is a primitive or a String, so an
 * instance can go through Java serialization as a whole.
 */
package com.pelrolio.library.download;

import java.io.Serializable;

/**
 * 表字段实体类
 */
public class DataBaseFieldEneity implements Serializable {
    /** 表类型 */
    private int classType;
    /** 媒体格式 */
    private String mediaType;
    /** 阶段名称 */
    private String phaseName;
    /** 年份 */
    private String year;
    /** 科目名称 */
    private String lawName;
    /** 文件名称 */
    private String fileName;
    /** 章节名**/
    private String id;
    /** 讲师头像地址 */
    private String teacherIcon;
    /** 是否选中 */
    private boolean isChecked=false;
    /**
     * Sets every field except isChecked, which keeps its false default until setChecked is called.
     * No argument is checked, so null strings are stored as given.
     */
    public DataBaseFieldEneity(int classType, String mediaType, String phaseName, String year, String lawName, String fileName, String id, String teacherIcon) {
        this.classType = classType;
        this.mediaType = mediaType;
        this.phaseName = phaseName;
        this.year = year;
        this.lawName = lawName;
        this.fileName = fileName;
        this.id = id;
        this.teacherIcon = teacherIcon;
    }

    public int getClassType() {
        return classType;
    }

    /**
     * Each setter overwrites its field in place without validation.
     */
    public void setClassType(int classType) {
        this.classType = classType;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getPhaseName() {
        return phaseName;
    }

    public void setPhaseName(String phaseName) {
        this.phaseName = phaseName;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getLawName() {
        return lawName;
    }

    public void setLawName(String lawName) {
        this.lawName = lawName;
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

    public String getTeacherIcon() {
        return teacherIcon;
    }

    public void setTeacherIcon(String teacherIcon) {
        this.teacherIcon = teacherIcon;
    }

    /**
     * Returns false unless setChecked(true) has been called since construction.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
