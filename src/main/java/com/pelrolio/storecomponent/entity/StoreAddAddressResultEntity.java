package com.pelrolio.storecomponent.entity;

/**
 * The answer to saving an address: the id the address is stored under and its user.
 */
public class StoreAddAddressResultEntity {
    private String addressId;
    private String userId;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
