package com.pelrolio.judicial.entity;

/**
 * One year of the user's favourites or wrong answers, for one major: how many questions of the
 * basic paper (baseNum of baseSize, paper type baseType) and of the comprehensive paper (comNum
 * of comSize, paper type comType) it holds.
 */
public class QuestionCollectionEntity {
    private String year;
    private String major;
    private String baseType;
    private String baseNum;
    private String baseSize;
    private String comType;
    private String comNum;
    private String comSize;

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getBaseType() {
        return baseType;
    }

    public void setBaseType(String baseType) {
        this.baseType = baseType;
    }

    public String getBaseNum() {
        return baseNum;
    }

    public void setBaseNum(String baseNum) {
        this.baseNum = baseNum;
    }

    public String getBaseSize() {
        return baseSize;
    }

    public void setBaseSize(String baseSize) {
        this.baseSize = baseSize;
    }

    public String getComType() {
        return comType;
    }

    public void setComType(String comType) {
        this.comType = comType;
    }

    public String getComNum() {
        return comNum;
    }

    public void setComNum(String comNum) {
        this.comNum = comNum;
    }

    public String getComSize() {
        return comSize;
    }

    public void setComSize(String comSize) {
        this.comSize = comSize;
    }
}
