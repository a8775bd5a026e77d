/*
 * Contract for requesting order payment info, distinguished by a request tag.
 */
package com.pelrolio.storecomponent.presenter;

public interface StoreChannelPayPresenter {
    /**
     * @param requestTag 请求编号，用于成功、失败区分
     */

    void getOrderInfo(String requestTag,String payType,String jsonStr);
}
