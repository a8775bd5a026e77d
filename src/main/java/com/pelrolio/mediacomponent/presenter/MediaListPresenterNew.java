package com.pelrolio.mediacomponent.presenter;

/**
 * media-list
 */

public interface MediaListPresenterNew {
    /**
     *
     * @param tag
     * @param onlineId
     * @param planId
     * @param type
     */
    void getMediaList(String tag, String onlineId,String planId, String type,boolean isShowLoadingDialog);
}
