/*
 * Declares one submission call that carries order ids (tid, oid), account and contact strings, two
 * reason texts, a page_type int and two float amounts (thje, flje).
 */
package com.pelrolio.minecomponent.interactor;

public interface MineRefundInteractor {
    void refundCommodity(String requestTag,
                         String tid,
                         String oid,
                         String loginId,
                         String zfbId,
                         String tel,
                         String reason,
                         String qxyy,
                         int page_type,
                         float thje,
                         float flje);
}
