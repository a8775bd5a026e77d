/*
 * Declares a fetch of one order's detail by tid and oid.
 */
package com.pelrolio.minecomponent.presenter;

public interface MineOrderDetailPresenter {
    void getOrderDetailInfos(String requestTag, String tid, String oid);
}
