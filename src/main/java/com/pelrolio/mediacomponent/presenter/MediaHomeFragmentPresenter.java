/*
 * Contract for requesting the media home fragment data by year and detail.
 */
package com.pelrolio.mediacomponent.presenter;

/**
 * 开班内容接口
 */
public interface MediaHomeFragmentPresenter {
    void getMediaHomeFragmentData(String request, String year, String detail);
}
