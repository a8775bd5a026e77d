package com.pelrolio.mediacomponent.presenter;

/**
 * Presenter
 */
public interface MediaMaterialListPresenter {
    /**
     * 获取课程资料数据
     * @param tag
     * @param onlineId
     * @param planId
     */
    void loadMaterialData(String tag, String onlineId, String planId);
}
