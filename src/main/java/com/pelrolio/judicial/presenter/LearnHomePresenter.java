package com.pelrolio.judicial.presenter;

/**
 * Loads the learn home page, with or without the loading view.
 */
public interface LearnHomePresenter {
    void loadData(String requestTag, boolean showLoading);
}
