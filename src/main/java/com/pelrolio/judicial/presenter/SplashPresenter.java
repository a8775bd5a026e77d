/*
 * Declares one tagged data request for the splash screen.
 */
package com.pelrolio.judicial.presenter;

/**
 * SplashPresenter
 */
public interface SplashPresenter {
    void getData(String requestTag);
}
