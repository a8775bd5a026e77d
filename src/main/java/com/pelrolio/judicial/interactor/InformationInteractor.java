/*
 * Contract for loading information entries of one type at a given page.
 */
package com.pelrolio.judicial.interactor;

/**
 * 类名：资讯页面interactor
 */

public interface InformationInteractor {
    void getInformationType(String tag, int type, int currentPage);
}
