/*
 * Declares one void lookup taking a request tag, tid, oid and an event tag.
 */
package com.pelrolio.minecomponent.interactor;

public interface MineRefundInfoInteractor {
    void refundInfo(String requestTag,
                    String tid,
                    String oid,
                    int event_tag);
}
