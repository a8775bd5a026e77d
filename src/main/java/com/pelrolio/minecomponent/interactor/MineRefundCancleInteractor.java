/*
 * Declares one void call taking only a request tag and an event tag.
 */
package com.pelrolio.minecomponent.interactor;

public interface MineRefundCancleInteractor {
    void refundCancle(String requestTag,
                      int event_tag);
}
