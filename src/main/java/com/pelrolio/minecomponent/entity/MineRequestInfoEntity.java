/*
 * Profile changes go out as one request object whose fields are all Strings and stay null unless
 * set. Nothing here validates values such as sex or the region names, so any checks must happen
 * before the setters are called.
 */
package com.pelrolio.minecomponent.entity;

/**
 * Request body for changing the user's profile; only the fields set are changed.
 */
public class MineRequestInfoEntity {
    private String id;
    /**
     * A String code that is not checked here; its meaning is decided by whoever receives the
     * request.
     */
    private String type;
    private String ncName;
    private String loadImage;
    private String sex;
    /**
     * province, city and county are separate strings; nothing here keeps them consistent with one
     * another.
     */
    private String province;
    private String city;
    private String county;
    private String introduction;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNcName() {
        return ncName;
    }

    public void setNcName(String ncName) {
        this.ncName = ncName;
    }

    public String getLoadImage() {
        return loadImage;
    }

    public void setLoadImage(String loadImage) {
        this.loadImage = loadImage;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
