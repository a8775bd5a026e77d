package com.pelrolio.storecomponent.entity;

/**
 * One product of an order or postage request: its id, the quantity (sl) and the id of the special
 * offer chosen for it, if any.
 */
public class StoreRequestOrderEntity {
    private int id;
    private int sl;
    private String couponId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSl() {
        return sl;
    }

    public void setSl(int sl) {
        this.sl = sl;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    @Override
    public String toString() {
        return "StoreRequestOrderEntity{id=" + id + ", sl=" + sl + ", couponId='" + couponId + "'}";
    }
}
