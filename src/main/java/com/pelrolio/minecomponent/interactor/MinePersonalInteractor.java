/*
 * Declares two argument-free void calls, so their results must reach callers another way.
 */
package com.pelrolio.minecomponent.interactor;

public interface MinePersonalInteractor {
    void acquirePersonal();

    void acquireScore();

}
