/*
 * Callback contract that receives the position of an address item to delete.
 */
package com.pelrolio.storecomponent.listener;

public interface StoreAddressDeleteListener {

    /**
     * 删除某一item
     *
     * @param position
     */
    void addressDelete(int position);

}
