/*
 * Holds what a commodity-list and order-coupon reply carries: receiving addresses, grouped
 * coupons, products, the money amounts, a product count and a user id. Every member is a plain
 * getter/setter pair with no checks or derived values. couponMoney, postageMoney, allAmountMoney
 * and allActuallyPaid are not computed from each other here, so whoever fills the object must keep
 * them consistent. Setters keep the passed list reference rather than a copy, so later edits to
 * that list show through the getters.
 */
package com.pelrolio.storecomponent.entity;

import com.pelrolio.app.entity.AddressEntity;
import com.pelrolio.app.entity.CouponEntity;
import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;

import java.util.ArrayList;

/**
 * 商品列表和查询下单优惠券接口实体类
 */
public class StoreCommodityListCouponEntity {

    private ArrayList<AddressEntity> addressList;//收货地址
    /**
     * Nested lists: each inner list is its own group of coupons, and the outer list stays null
     * until set.
     */
    private ArrayList<ArrayList<CouponEntity>> couponList;//优惠券列表
    private ArrayList<StoreCommodityEntity> productList;//商品列表
    /**
     * Amounts are float, so values such as 0.1f + 0.2f are not held exactly; any rounding is left
     * to callers.
     */
    private float couponMoney;//优惠券抵扣金额
    private float postageMoney;//邮费
    private float allAmountMoney;//总费用
    private float allActuallyPaid;//实付费用
    /**
     * Not derived from productList size here; it reads 0 until set.
     */
    private int productSum;//商品数量
    /**
     * The only field without a comment; it is null until set.
     */
    private String userId;

    public ArrayList<AddressEntity> getAddressList() {
        return addressList;
    }

    public void setAddressList(ArrayList<AddressEntity> addressList) {
        this.addressList = addressList;
    }

    public ArrayList<ArrayList<CouponEntity>> getCouponList() {
        return couponList;
    }

    public void setCouponList(ArrayList<ArrayList<CouponEntity>> couponList) {
        this.couponList = couponList;
    }

    public ArrayList<StoreCommodityEntity> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<StoreCommodityEntity> productList) {
        this.productList = productList;
    }

    public float getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(float couponMoney) {
        this.couponMoney = couponMoney;
    }

    public float getPostageMoney() {
        return postageMoney;
    }

    public void setPostageMoney(float postageMoney) {
        this.postageMoney = postageMoney;
    }

    public float getAllAmountMoney() {
        return allAmountMoney;
    }

    public void setAllAmountMoney(float allAmountMoney) {
        this.allAmountMoney = allAmountMoney;
    }

    public float getAllActuallyPaid() {
        return allActuallyPaid;
    }

    public void setAllActuallyPaid(float allActuallyPaid) {
        this.allActuallyPaid = allActuallyPaid;
    }

    public int getProductSum() {
        return productSum;
    }

    public void setProductSum(int productSum) {
        this.productSum = productSum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
