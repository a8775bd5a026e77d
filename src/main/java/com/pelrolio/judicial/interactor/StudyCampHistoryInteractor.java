/*
 * Declares one tagged call that loads data from a given address.
 */
package com.pelrolio.judicial.interactor;

public interface StudyCampHistoryInteractor {
    /**
     * @param address    获取数据数据集合地址
     */
    void loadData(String requestTag, String address);
}
