/*
 * Declares one update call sending tid, oid, an account string, a phone string and a single float
 * amount.
 */
package com.pelrolio.minecomponent.interactor;

public interface MineRefundUpdateInteractor {
    void refundUpdateCommodity(String requestTag,
                               String tid,
                               String oid,
                               String zfbAccount,
                               String tel,
                               float thje);
}
