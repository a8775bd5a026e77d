/*
 * Declares tagged calls to load loadXxbInfo data and one page of data for a category.
 */
package com.pelrolio.judicial.interactor;

public interface ZxxProductListInteractor {
    void loadXxbInfo(String requestTag);

    void loadData(String requestTag, String categoryId, String pageIndex);
}
