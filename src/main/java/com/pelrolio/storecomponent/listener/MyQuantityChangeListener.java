/*
 * Callback contract for quantity changes and for a position reaching a limit.
 */
package com.pelrolio.storecomponent.listener;

public interface MyQuantityChangeListener {

    void onQuantityChanged(int newQuantity, float priceAdded, float pricePaid, boolean qual);

    void onLimitReached(int position);

}
