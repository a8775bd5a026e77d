/*
 * Contract for requesting online types for an integer type value.
 */
package com.pelrolio.storecomponent.presenter;

public interface StoreOnlinePresenter {
    /**
     * @param requestTag 请求编号，用于成功、失败区分
     */

    void getOnlineType(String requestTag,int type);
}
