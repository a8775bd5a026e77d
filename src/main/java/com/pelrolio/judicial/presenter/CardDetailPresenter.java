package com.pelrolio.judicial.presenter;

/**
 * Contract for loading card detail by id, requestType and type.
 */
public interface CardDetailPresenter {
    /**
     * 加载数据
     *
     * @param requestTag
     * @param id
     */
    public void loadData(String requestTag, String id, String requestType, String type);
}
