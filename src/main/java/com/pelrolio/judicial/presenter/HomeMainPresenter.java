/*
 * Declares a single no-argument setup call for the main home screen.
 */
package com.pelrolio.judicial.presenter;

/**
 * HomeMainPresenter Interfaces
 */
public interface HomeMainPresenter {
    void initialized();
}
