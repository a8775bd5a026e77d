/*
 * Carries a single postage amount as a float, which reads 0.0 until the setter is called.
 */
package com.pelrolio.storecomponent.entity;

/**
 * 邮费实体类
 */
public class StorePostageMoneyEntity {

    private float postageMoney;//邮费

    public float getPostageMoney() {
        return postageMoney;
    }

    public void setPostageMoney(float postageMoney) {
        this.postageMoney = postageMoney;
    }
}
