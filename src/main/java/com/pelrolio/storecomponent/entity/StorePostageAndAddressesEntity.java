/*
 * Pairs a postage amount with the list of receiving addresses. Both are set together through the
 * only constructor and can be replaced later through the setters.
 */
package com.pelrolio.storecomponent.entity;

import com.pelrolio.app.entity.AddressEntity;

import java.util.ArrayList;

/**
 * 邮费和收货地址实体类
 */
public class StorePostageAndAddressesEntity {

    private float postageMoney;//邮费
    /**
     * Stored by reference, and a null list is accepted as is.
     */
    private ArrayList<AddressEntity> addressEntities;

    public StorePostageAndAddressesEntity(float postageMoney, ArrayList<AddressEntity> addressEntities) {
        this.postageMoney = postageMoney;
        this.addressEntities = addressEntities;
    }

    public float getPostageMoney() {
        return postageMoney;
    }

    public void setPostageMoney(float postageMoney) {
        this.postageMoney = postageMoney;
    }

    public ArrayList<AddressEntity> getAddressEntities() {
        return addressEntities;
    }

    public void setAddressEntities(ArrayList<AddressEntity> addressEntities) {
        this.addressEntities = addressEntities;
    }
}
