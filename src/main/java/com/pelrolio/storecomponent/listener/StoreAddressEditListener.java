/*
 * Callback contract that receives the position of an address to edit.
 */
package com.pelrolio.storecomponent.listener;

public interface StoreAddressEditListener {
    /**
     * 编辑某一地址
     *
     * @param position
     */
    void editAddress(int position);
}
