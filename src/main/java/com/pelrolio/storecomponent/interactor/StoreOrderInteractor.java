/*
 * Contract for placing an order from a postage request entity.
 */
package com.pelrolio.storecomponent.interactor;

import com.pelrolio.storecomponent.entity.StoreRequestGetPostageEntity;

public interface StoreOrderInteractor {

    void getOrder(String orderTag, StoreRequestGetPostageEntity cardGetOrder);

}
