/*
 * Declares one tagged call that loads data for a given id.
 */
package com.pelrolio.judicial.interactor;

public interface XbzqInteractor {
    /**
     * @param id    获取数据数据集合地址
     */
    void loadData(String requestTag, String id);

}
