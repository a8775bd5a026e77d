/*
 * Contract for refreshing cart commodities held in a SparseArray keyed by int, under a cart tag.
 */
package com.pelrolio.storecomponent.interactor;

import android.util.SparseArray;

import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;

public interface StoreVerifyCartInteractor {

    void getRefreshCommodity(String cartTag, SparseArray<StoreCommodityEntity> storeCommodityEntitySparseArray);

}
