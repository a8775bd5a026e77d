/*
 * Declares a keyword search over information within a category id, one page at a time.
 */
package com.pelrolio.judicial.presenter;

/**
 * 搜索接口
 */
public interface InformationSearchPresenter {
    void getSearchInfos(String keyword, String categorysId, int pageNum);
}
