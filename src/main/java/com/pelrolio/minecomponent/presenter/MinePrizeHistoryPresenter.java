/*
 * Declares a fetch of one user's prize history, with an integer tag.
 */
package com.pelrolio.minecomponent.presenter;

public interface MinePrizeHistoryPresenter {
    void getHistory(String requestTag, int event_tag, String userId);
}
