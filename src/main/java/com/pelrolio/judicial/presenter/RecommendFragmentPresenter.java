/*
 * Starts the recommend page load, optionally showing loading, and three per-product requests.
 */
package com.pelrolio.judicial.presenter;

/**
 * 首页推荐
 */
public interface RecommendFragmentPresenter {
    void loadData(String productCode, String zkg, boolean showLoading);

    void loadBanner(String product_id);

    void loadOther(String product_id);

    void load360(String product_id);
}
