/*
 * Contract for searching information by a type string at a given page.
 */
package com.pelrolio.judicial.interactor;

/**
 * 描述：资讯搜索
 */

public interface InformationSearchInteractor {
    void getSearchInfos(String tag, String type, int currentPage);
}
