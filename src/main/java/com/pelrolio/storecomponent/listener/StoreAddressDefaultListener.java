/*
 * Callback contract that receives the position of an address to make default.
 */
package com.pelrolio.storecomponent.listener;

public interface StoreAddressDefaultListener {

    /**
     * 位置点击事件
     *
     * @param position
     */
    void addressDefault(int position);

}
