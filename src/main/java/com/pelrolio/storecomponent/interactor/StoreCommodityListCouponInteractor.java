/*
 * Contract for loading order info, postage and addresses, from a postage request entity.
 */
package com.pelrolio.storecomponent.interactor;

import com.pelrolio.storecomponent.entity.StoreRequestGetPostageEntity;

public interface StoreCommodityListCouponInteractor {

    void getOrderInfo(String tag, StoreRequestGetPostageEntity commodityListEntity);

}
