/*
 * Contract for refreshing commodity data with a request tag and JSON parameters.
 */
package com.pelrolio.mediacomponent.presenter;

/**
 * 刷新讲师主页面Presenter
 */
public interface StorecCommodityForTeacherIdPresenter {
    void getRefreshCommodity(String request, String jsonParams);
}
