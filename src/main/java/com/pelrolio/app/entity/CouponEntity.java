package com.pelrolio.app.entity;

/**
 * A coupon offered on the order confirmation. productIds lists the commodities it applies to;
 * isSelected holds "1" while the user has it chosen.
 */
public class CouponEntity {

    private String name;
    private String type;
    private String productIds;
    private String isSelected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProductIds() {
        return productIds;
    }

    public void setProductIds(String productIds) {
        this.productIds = productIds;
    }

    public String getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(String isSelected) {
        this.isSelected = isSelected;
    }
}
