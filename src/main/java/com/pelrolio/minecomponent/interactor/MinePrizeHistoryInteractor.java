/*
 * Declares one history fetch taking a request tag, event tag and user id.
 */
package com.pelrolio.minecomponent.interactor;

public interface MinePrizeHistoryInteractor {
    void getHistory(String requestTag, int event_tag, String userId);
}
