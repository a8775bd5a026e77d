/*
 * Describes one wheel sector, and the same type is reused for a draw's answer, where integrals and
 * ifPrizeId are filled. Unlike MinePrizeEntity, id and integrals are ints here, so a missing value
 * reads as 0 rather than null.
 */
package com.pelrolio.minecomponent.entity;

/**
 * One prize on the wheel; a draw's answer also carries the user's points left and the record id.
 */
public class MinePrizeDrawItemEntity {
    private int id;
    private String prizeName;
    private String imageUrl;
    /**
     * An int code that reads 0 when absent, so an absent value cannot be told apart from a real
     * type 0.
     */
    private int type;
    private int integrals;
    /**
     * A String, so an absent value stays null.
     */
    private String ifPrizeId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIntegrals() {
        return integrals;
    }

    public void setIntegrals(int integrals) {
        this.integrals = integrals;
    }

    public String getIfPrizeId() {
        return ifPrizeId;
    }

    public void setIfPrizeId(String ifPrizeId) {
        this.ifPrizeId = ifPrizeId;
    }
}
