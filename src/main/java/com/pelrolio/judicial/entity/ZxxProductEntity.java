/*
 * Holds one product entry as flat text values. Flags such as isReceive and isStage are strings, so
 * tests must use equals, and every field is null until set.
 */
package com.pelrolio.judicial.entity;

/**
 * One product of a product area: its kind (type), picture, link, price text (yhj) and, for a
 * free course, whether the user has received it (isReceive "1").
 */
public class ZxxProductEntity {
    private String id;
    private String name;
    private String imgUrl;
    /**
     * Which other fields carry meaning depends on type, but this class does not enforce that, so
     * detailsLink or isReceive may be null for some kinds.
     */
    private String type;
    private String detailsLink;
    /**
     * The price is kept as display text, not a number. Sums or comparisons need parsing, which
     * throws NumberFormatException on text that is not numeric.
     */
    private String yhj;
    /**
     * Only free courses are described as using this flag, so for other products it may be null.
     * "1".equals(isReceive) handles that safely, while isReceive.equals("1") throws a
     * NullPointerException.
     */
    private String isReceive;
    private String isStage;
    private String selfType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDetailsLink() {
        return detailsLink;
    }

    public void setDetailsLink(String detailsLink) {
        this.detailsLink = detailsLink;
    }

    public String getYhj() {
        return yhj;
    }

    public void setYhj(String yhj) {
        this.yhj = yhj;
    }

    public String getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(String isReceive) {
        this.isReceive = isReceive;
    }

    public String getIsStage() {
        return isStage;
    }

    public void setIsStage(String isStage) {
        this.isStage = isStage;
    }

    public String getSelfType() {
        return selfType;
    }

    public void setSelfType(String selfType) {
        this.selfType = selfType;
    }
}
