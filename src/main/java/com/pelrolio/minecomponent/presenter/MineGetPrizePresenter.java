/*
 * Declares a prize fetch for one user, identified by a request tag.
 */
package com.pelrolio.minecomponent.presenter;

public interface MineGetPrizePresenter {
    void getPrizeDraw(String requestTag, String userId);
}
