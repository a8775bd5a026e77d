package com.pelrolio.mediacomponent.presenter;

/**
 * 视频类型接口
 */

public interface MediaFreeModePresenter {
    /**
     * 获取Tabs
     * @param tag
     * @param onlineId
     * @param planId
     */
    void getTabs(String tag, String onlineId, String planId);
}
