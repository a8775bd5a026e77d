/*
 * Maps one practice question both from the server's JSON and into a Room table keyed by id. None
 * of the fields is marked @Ignore, so all of them are stored. Values are kept as given, with no
 * parsing or checks. Most are text, including year, answer and cDate. Only videoTime and sort are
 * numbers, and they default to 0 when absent.
 */
package com.pelrolio.app.entity.practice;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A practice question as the server sends it (parsed by Gson, so field names are the JSON keys),
 * cached in practice_question by its id. A to D are the options, wzjx / ypjx / spjx the text,
 * audio and video explanations.
 */
@Entity(tableName = "practice_question")
public class PracticeEntity {

    @PrimaryKey
    @NonNull
    private String id;
    /**
     * The accessors are spelled getQType and setQType with a capital Q. Gson reads the field
     * directly, so the JSON key stays qType whatever the accessors are called.
     */
    private String qType;
    private String content;
    private String year;
    private String lawId;
    private String major;
    private String material;
    private String answer;
    private String wzjx;
    private String ypjx;
    private String spjx;
    private int videoTime;
    private int sort;
    private String cDate;
    /**
     * A to D break the lower-case field style because Gson takes field names as JSON keys.
     * Renaming them would stop the options from being filled and would rename their table columns.
     */
    private String A;
    private String B;
    private String C;
    private String D;
    private String ypName;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public String getQType() {
        return qType;
    }

    public void setQType(String qType) {
        this.qType = qType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getLawId() {
        return lawId;
    }

    public void setLawId(String lawId) {
        this.lawId = lawId;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getWzjx() {
        return wzjx;
    }

    public void setWzjx(String wzjx) {
        this.wzjx = wzjx;
    }

    public String getYpjx() {
        return ypjx;
    }

    public void setYpjx(String ypjx) {
        this.ypjx = ypjx;
    }

    public String getSpjx() {
        return spjx;
    }

    public void setSpjx(String spjx) {
        this.spjx = spjx;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getCDate() {
        return cDate;
    }

    public void setCDate(String cDate) {
        this.cDate = cDate;
    }

    public String getA() {
        return A;
    }

    public void setA(String A) {
        this.A = A;
    }

    public String getB() {
        return B;
    }

    public void setB(String B) {
        this.B = B;
    }

    public String getC() {
        return C;
    }

    public void setC(String C) {
        this.C = C;
    }

    public String getD() {
        return D;
    }

    public void setD(String D) {
        this.D = D;
    }

    public String getYpName() {
        return ypName;
    }

    public void setYpName(String ypName) {
        this.ypName = ypName;
    }
}
