/*
 * Declares a paged live-list request with a swipe-refresh flag.
 */
package com.pelrolio.judicial.presenter;

public interface LiveListPresenter {
    void getLiveList(String requestTag, int pagenum, int pagesize, boolean isSwipeRefresh);
}
