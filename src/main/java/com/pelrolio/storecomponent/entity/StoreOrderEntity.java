package com.pelrolio.storecomponent.entity;

/**
 * The order the server created for a confirmed cart; its number is what gets paid.
 */
public class StoreOrderEntity {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
