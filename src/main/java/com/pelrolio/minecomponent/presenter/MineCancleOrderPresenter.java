/*
 * Declares cancelling an order, passing along the order's list position.
 */
package com.pelrolio.minecomponent.presenter;

public interface MineCancleOrderPresenter {
    void cancleOrder(String requestTag, String tid, String oid, int postion);
}
