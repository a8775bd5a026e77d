/*
 * Contract for requesting media list info by year and parameters.
 */
package com.pelrolio.mediacomponent.presenter;

/**
 * 获取所有科目
 */
public interface MediaSelectPresenter {
    void getMediaListInfo(String request, String year, String params);
}
