/*
 * View contract for cart verification: it receives the verified offer data together with the
 * int-keyed quantity map that was sent with the request, so both arrive in one call.
 */
package com.pelrolio.storecomponent.view;

import android.util.SparseArray;

import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.app.view.BaseView;
import com.pelrolio.storecomponent.entity.StoreCommoditySpecialOffersEntity;

/**
 * 购物车---验证商品
 */
public interface StoreVerifyCartView extends BaseView {
    void getCommodityOfVerified(StoreCommoditySpecialOffersEntity data, SparseArray<StoreCommodityEntity> quantityMap);
}
