/*
 * Declares two fetches: the user's personal data and the user's score.
 */
package com.pelrolio.minecomponent.presenter;

public interface MineGetPersonalPresenter {
    public void acquirePersonal();

    public void acquireScore();
}
