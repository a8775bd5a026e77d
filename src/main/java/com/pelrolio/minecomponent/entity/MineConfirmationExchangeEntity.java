/*
 * Carries the details for confirming a prize exchange: the user's personal and mailing data plus
 * the prize, type, coupon and ifPrizeId values, all as Strings set once in the constructor. With
 * no getters or setters, the fields can be read only by reflection.
 */
package com.pelrolio.minecomponent.entity;

public class MineConfirmationExchangeEntity {
    private String userId;
    private String userName;
    private String phone;
    private String sex;
    private String weight;
    private String height;
    private String province;
    private String city;
    private String country;
    private String address;
    private String prizeId;
    private String prizeName;
    private String type;
    private String couponId;
    private String ifPrizeId;

    /**
     * Parameter order puts ifPrizeId before couponId, the reverse of the field order. The body
     * assigns by name, so callers must pass these two in parameter order.
     */
    public MineConfirmationExchangeEntity(String userId, String userName, String phone, String sex, String weight, String height, String province, String city, String country, String address, String prizeId, String prizeName, String type, String ifPrizeId, String couponId) {
        this.userId = userId;
        this.userName = userName;
        this.phone = phone;
        this.sex = sex;
        this.weight = weight;
        this.height = height;
        this.province = province;
        this.city = city;
        this.country = country;
        this.address = address;
        this.prizeId = prizeId;
        this.prizeName = prizeName;
        this.type = type;
        this.couponId = couponId;
        this.ifPrizeId = ifPrizeId;
    }
}
