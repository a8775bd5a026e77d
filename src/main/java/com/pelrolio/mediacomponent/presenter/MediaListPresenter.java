/*
 * Contract for requesting a media list filtered by year and course types.
 */
package com.pelrolio.mediacomponent.presenter;

/**
 * 媒体列表接口
 */
public interface MediaListPresenter {
    void getMediaList(String request, String year, String detail, String courseTypeParent, String courseType);
}
