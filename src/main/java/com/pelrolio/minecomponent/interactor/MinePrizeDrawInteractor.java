/*
 * Declares a getPrizeDraw call taking a request tag and user id, returning nothing.
 */
package com.pelrolio.minecomponent.interactor;

public interface MinePrizeDrawInteractor {
    void getPrizeDraw(String requestTag, String userId);
}
