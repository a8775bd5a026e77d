/*
 * Declares a paged order-list fetch that may be triggered by swipe refresh.
 */
package com.pelrolio.minecomponent.presenter;

public interface MineOrderPresenter {
    void getOrderInfos(String requestTag, int event_tag, String typeId, int num, boolean isSwipeRefresh);
}
