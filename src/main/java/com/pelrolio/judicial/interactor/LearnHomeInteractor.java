package com.pelrolio.judicial.interactor;

/**
 * Loads the learn home page.
 */
public interface LearnHomeInteractor {
    void loadData(String requestTag);
}
