/*
 * Declares one order-detail lookup keyed by request tag, tid and oid.
 */
package com.pelrolio.minecomponent.interactor;

public interface MineOrderDetailInteractor {
    void getOrderDetailInfos(String requestTag,
                             String tid,
                             String oid);
}
