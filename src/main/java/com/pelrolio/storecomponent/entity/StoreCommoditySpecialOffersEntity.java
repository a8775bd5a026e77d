/*
 * Groups the products with two lists of special-offer entries, one for coupons and one for
 * activities. There are only getter/setter pairs, and nothing links, filters or checks the lists,
 * so which entry goes in which list is decided by the code that fills the object.
 */
package com.pelrolio.storecomponent.entity;

import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.app.entity.storeentity.StoreSpecialOffersEntity;

import java.util.ArrayList;

/**
 * 商品列表和查询活动优惠券接口实体类
 */
public class StoreCommoditySpecialOffersEntity {

    private ArrayList<StoreCommodityEntity> productList;//商品列表
    /**
     * Same element type as activityList; only the field tells the two apart.
     */
    private ArrayList<StoreSpecialOffersEntity> couponList;//优惠券列表
    private ArrayList<StoreSpecialOffersEntity> activityList;//活动列表

    public ArrayList<StoreCommodityEntity> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<StoreCommodityEntity> productList) {
        this.productList = productList;
    }

    public ArrayList<StoreSpecialOffersEntity> getCouponList() {
        return couponList;
    }

    public void setCouponList(ArrayList<StoreSpecialOffersEntity> couponList) {
        this.couponList = couponList;
    }

    public ArrayList<StoreSpecialOffersEntity> getActivityList() {
        return activityList;
    }

    public void setActivityList(ArrayList<StoreSpecialOffersEntity> activityList) {
        this.activityList = activityList;
    }
}
