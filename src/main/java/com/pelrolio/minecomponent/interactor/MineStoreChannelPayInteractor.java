/*
 * Declares one order-info fetch taking a request tag, tid and loginId.
 */
package com.pelrolio.minecomponent.interactor;

public interface MineStoreChannelPayInteractor {
    void getOrderInfo(String requestTag,
                      String tid,
                      String loginId);
}
