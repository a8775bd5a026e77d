/*
 * Starts loading the home page's package list under a request tag.
 */
package com.pelrolio.judicial.presenter;

/**
 * 套餐
 */
public interface HomePackagePresenter {
    void loadData(String requestTag);
}
