/*
 * Declares a refund-info fetch for one order, passing along its list position.
 */
package com.pelrolio.minecomponent.presenter;

public interface MineRefundInfoPresenter {
    void refundInfo(String requestTag, String tid, String orderId, int position);
}
