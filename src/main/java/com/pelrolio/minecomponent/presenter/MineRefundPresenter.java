/*
 * Declares a refund request for one commodity, with customer name and phone, delivery, cause,
 * refund type, and float amounts.
 */
package com.pelrolio.minecomponent.presenter;

public interface MineRefundPresenter {
    void refundCommodity(String requestTag, String userId, String commodityId, String courseName,
                         String custRealname, String custPhone, String delivery, String cause, int refundType,
                         float refundMoney, float oldPrice);
}
