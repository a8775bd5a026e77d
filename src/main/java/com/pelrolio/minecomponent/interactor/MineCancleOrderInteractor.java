/*
 * Declares one order-cancel call taking a request tag, tid, result text and event tag.
 */
package com.pelrolio.minecomponent.interactor;

public interface MineCancleOrderInteractor {
    void cancleOrder(String requestTag,
                     String tid,
                     String result,
                     int event_tag);
}
