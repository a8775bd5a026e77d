package com.pelrolio.storecomponent.presenter;

/**
 * When isSwipeRefresh is true the implementation skips the loading dialog, and pageNo is passed
 * through unchanged.
 */
public interface StoreCommodityListPresenter {
    /**
     * @param requestTag     请求编号，用于成功、失败区分
     * @param tag            请求标记,用于请求的频道
     * @param typeId         请求的商品ID
     * @param pageNo         请求页
     * @param isSwipeRefresh 是否是下拉刷新请求
     */
    void loadData(String requestTag, int tag, String typeId, int pageNo, boolean isSwipeRefresh);
}
