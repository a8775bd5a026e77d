package com.pelrolio.storecomponent.entity;

import java.util.ArrayList;

/**
 * Asks the server to check the cart: the user and each product with its quantity.
 */
public class StoreRequestVerifyEntity {
    private String userId;
    private ArrayList<StoreRequestVerifyProductListEntity> productList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public ArrayList<StoreRequestVerifyProductListEntity> getProductList() {
        return productList;
    }

    public void setProductList(ArrayList<StoreRequestVerifyProductListEntity> productList) {
        this.productList = productList;
    }
}
