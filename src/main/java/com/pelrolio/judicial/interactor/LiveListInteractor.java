/*
 * Contract for loading a page of live broadcasts by type, with a refresh flag.
 */
package com.pelrolio.judicial.interactor;

/**
 * 类名：直播Interactor
 * 描述：获取直播列表
 */

public interface LiveListInteractor {
    void getLiveList(String tag, int type, int currentPage, final boolean isRefresh);
}
