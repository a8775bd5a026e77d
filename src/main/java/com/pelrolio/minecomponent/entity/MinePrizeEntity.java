/*
 * Lists a prize that can be exchanged, with its point cost and stock counters. The point cost
 * integrals is a String here, while MinePrizeDrawItemEntity holds it as an int, so code moving
 * values between the two must convert.
 */
package com.pelrolio.minecomponent.entity;

/**
 * A prize that points can be exchanged for; type 0 points, 1 coupon, 2 clothes, 3 taken directly.
 */
public class MinePrizeEntity {
    private String id;
    private String prizeName;
    private String imageUrl;
    private int type;
    /**
     * A String, so comparing it with a user's points needs parsing first: "500" must become 500
     * before a check like points >= cost.
     */
    private String integrals;
    /**
     * Read together with type 1, the coupon kind; nothing here enforces that other kinds leave it
     * null.
     */
    private String couponId;
    /**
     * spNum and spChangeNum are ints that default to 0 when not set; nothing here relates the two
     * or keeps one below the other.
     */
    private int spNum;
    private int spChangeNum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getIntegrals() {
        return integrals;
    }

    public void setIntegrals(String integrals) {
        this.integrals = integrals;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public int getSpNum() {
        return spNum;
    }

    public void setSpNum(int spNum) {
        this.spNum = spNum;
    }

    public int getSpChangeNum() {
        return spChangeNum;
    }

    public void setSpChangeNum(int spChangeNum) {
        this.spChangeNum = spChangeNum;
    }
}
