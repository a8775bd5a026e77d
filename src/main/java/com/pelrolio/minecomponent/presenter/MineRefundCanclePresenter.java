/*
 * Declares cancelling a refund by id, passing along the affected list position.
 */
package com.pelrolio.minecomponent.presenter;

public interface MineRefundCanclePresenter {
    void cancleRefund(String refundId, int postion);
}
