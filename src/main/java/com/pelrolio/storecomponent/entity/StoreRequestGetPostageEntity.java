/*
 * Request body for getting postage: user and address ids, the ordered products, a source code, an
 * app type string, a coupon, activities and the amount actually paid. Apart from productList and
 * source, every field is a String, so coupon, activityList and allActuallyPaid travel as text
 * rather than as lists or numbers. toString prints each field for logging, with the coupon shown
 * under the label couponList.
 */
package com.pelrolio.storecomponent.entity;

import java.util.ArrayList;

/**
 * 获取邮费接口请求实体类
 */
public class StoreRequestGetPostageEntity {

    private String userId;//用户id
    private String addressId;//收货地址id
    private ArrayList<StoreRequestOrderEntity> productList;//商品列表
    /**
     * An int, so it is 0 when never set; the meaning of each value is not defined here.
     */
    private int source;//来源
    private String ly;//App类型
    private String coupon;//优惠券
    /**
     * Held as one String, not a list, so its format is up to whoever builds the request.
     */
    private String activityList;
    /**
     * Text, not a number; no parsing happens here.
     */
    private String allActuallyPaid;//实付费用

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public ArrayList<StoreRequestOrderEntity> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<StoreRequestOrderEntity> productList) {
        this.productList = productList;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getLy() {
        return ly;
    }

    public void setLy(String ly) {
        this.ly = ly;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getActivityList() {
        return activityList;
    }

    public void setActivityList(String activityList) {
        this.activityList = activityList;
    }

    public String getAllActuallyPaid() {
        return allActuallyPaid;
    }

    @Override
    public String toString() {
        // Null fields print as null, String fields are wrapped in single quotes, and productList
        // uses the list's own toString.
        return "StoreRequestGetPostageEntity{" +
                "userId='" + userId + '\'' +
                ", addressId='" + addressId + '\'' +
                ", productList=" + productList +
                ", source=" + source +
                ", ly='" + ly + '\'' +
                ", couponList='" + coupon + '\'' +
                ", activityList='" + activityList + '\'' +
                ", allActuallyPaid='" + allActuallyPaid + '\'' +
                '}';
    }

    /**
     * Sits after toString but is the setter paired with getAllActuallyPaid.
     */
    public void setAllActuallyPaid(String allActuallyPaid) {
        this.allActuallyPaid = allActuallyPaid;
    }
}
