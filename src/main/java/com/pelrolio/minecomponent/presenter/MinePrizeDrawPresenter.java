/*
 * Declares a prize-draw request for one user, identified by a request tag.
 */
package com.pelrolio.minecomponent.presenter;

public interface MinePrizeDrawPresenter {
    void getPrizeDraw(String requestTag, String userId);
}
