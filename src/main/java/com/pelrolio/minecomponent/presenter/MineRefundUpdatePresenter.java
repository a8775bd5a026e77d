/*
 * Declares an update to an existing refund's cause, delivery and money.
 */
package com.pelrolio.minecomponent.presenter;

public interface MineRefundUpdatePresenter {
    void refundUpdateCommodity(String requestTag, String tid, String oid, String cause, String delivery,
                               float refundMoney);
}
