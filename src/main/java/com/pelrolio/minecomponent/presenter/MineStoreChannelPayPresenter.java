/*
 * Declares a fetch of one order's info by tid and oid.
 */
package com.pelrolio.minecomponent.presenter;

public interface MineStoreChannelPayPresenter {
    void getOrderInfo(String requestTag, String tid, String oid);
}
