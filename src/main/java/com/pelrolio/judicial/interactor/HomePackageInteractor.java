/*
 * Contract for fetching the home page's package list under a request tag.
 */
package com.pelrolio.judicial.interactor;

/**
 * 套餐
 */
public interface HomePackageInteractor {
    void loadData(String requestTag);
}
