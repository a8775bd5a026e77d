/*
 * Declares a paged information request with a swipe-refresh flag.
 */
package com.pelrolio.judicial.presenter;

public interface InformationPresenter {
    void getInformationType(String requestTag, int pagenum, int pagesize, boolean isSwipeRefresh);
}
