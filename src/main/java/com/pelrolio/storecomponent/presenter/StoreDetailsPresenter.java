/*
 * Contract for requesting details by teacherId and from, tagged per request.
 */
package com.pelrolio.storecomponent.presenter;

public interface StoreDetailsPresenter {
    /**
     * @param requestTag 请求编号，用于成功、失败区分
     */

    void getStoreDetails(String requestTag,String teacherId,String from);
}
