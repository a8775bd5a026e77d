package com.pelrolio.storecomponent.presenter;

import com.pelrolio.storecomponent.entity.StoreRequestGetPostageEntity;

/**
 * Submits an order built from the postage request entity; failures are toasted, not shown in the
 * view.
 */
public interface StoreOrderPresenter {
    /**
     * 提交订单用
     * @param requestTag 请求编号，用于成功、失败区分
     * @param commodity    传送商品信息
     */

    void getOrder(String requestTag,StoreRequestGetPostageEntity commodity);
}
