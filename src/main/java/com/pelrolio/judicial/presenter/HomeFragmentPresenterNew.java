/*
 * Declares the same home-page load call as HomeFragmentPresenter, as a separate type.
 */
package com.pelrolio.judicial.presenter;

/**
 * 获取主页
 */
public interface HomeFragmentPresenterNew {
    void loadData(String requestTag, boolean isSwipeRefresh);
}
