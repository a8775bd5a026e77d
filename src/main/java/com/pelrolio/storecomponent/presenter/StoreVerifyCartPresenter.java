/*
 * Contract for fetching fresh data for saved cart items, given as a SparseArray of
 * StoreCommodityEntity keyed by int.
 */
package com.pelrolio.storecomponent.presenter;

import android.util.SparseArray;

import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;

public interface StoreVerifyCartPresenter {
    /**
     * 获取刷新的最新商品数据
     * @param requestTag 请求编号，用于成功、失败区分
     * @param shoppingCart    已存下的商品数据
     */

    void getRefreshCommodity(String requestTag,SparseArray<StoreCommodityEntity> shoppingCart);
}
