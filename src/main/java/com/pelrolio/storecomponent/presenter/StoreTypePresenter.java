package com.pelrolio.storecomponent.presenter;

/**
 * A single response gives the view both the type list and the web title.
 */
public interface StoreTypePresenter {

    /**
     * @param requestTag 请求编号，用于成功、失败区分
     * @param productID    商品ID
     */

    void getType(String requestTag, String productID);
}
