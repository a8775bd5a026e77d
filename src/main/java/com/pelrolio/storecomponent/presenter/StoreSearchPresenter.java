package com.pelrolio.storecomponent.presenter;

/**
 * Each call shows a loading dialog, which stays until a success or failure callback hides it.
 */
public interface StoreSearchPresenter {

    /**
     * 获取搜索结果
     * @param requestTag 请求编号，用于成功、失败区分
     * @param keyword 搜索关键字
     */
    void getSearch(String requestTag,String keyword);
}
