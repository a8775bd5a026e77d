/*
 * Declares a single getPrizeDraw call keyed by request tag and user id.
 */
package com.pelrolio.minecomponent.interactor;

public interface MineGetPrizeInteractor {
    void getPrizeDraw(String requestTag,
                      String userId);
}
