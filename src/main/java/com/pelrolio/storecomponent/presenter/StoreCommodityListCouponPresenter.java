package com.pelrolio.storecomponent.presenter;

import com.pelrolio.storecomponent.entity.StoreRequestGetPostageEntity;

/**
 * The result comes back to the view as postage together with addresses, not as a bare postage
 * value.
 */
public interface StoreCommodityListCouponPresenter {
    /**
     * 提交订单获取邮费
     *
     * @param requestTag               请求编号，用于成功、失败区分
     * @param isShow                   加载提示的显示参数
     * @param storeRequestGetPostageEntity 请求邮费实体
     */

    void getOrderInfo(String requestTag, boolean isShow, StoreRequestGetPostageEntity storeRequestGetPostageEntity);

}
