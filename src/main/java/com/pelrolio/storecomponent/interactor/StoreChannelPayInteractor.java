/*
 * Contract for requesting payment info for an order through a channel.
 */
package com.pelrolio.storecomponent.interactor;

public interface StoreChannelPayInteractor {

    void getOrderInfo(String  tag, String channel, String orderNum);

}
