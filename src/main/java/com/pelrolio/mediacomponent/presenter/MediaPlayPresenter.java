/*
 * Contract for requesting media play data for a record and detail.
 */
package com.pelrolio.mediacomponent.presenter;

/**
 * 媒体播放接口
 */
public interface MediaPlayPresenter {
    void getMediaData(String request, String record, String detail);
}
