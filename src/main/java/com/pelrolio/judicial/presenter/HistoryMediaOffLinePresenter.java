/*
 * Declares a paged play-history request with refresh and online flags.
 */
package com.pelrolio.judicial.presenter;

/**
 * 获取播放记录
 */
public interface HistoryMediaOffLinePresenter {
    void getHistoryMediaOffLine(String requestTag, int event_tag, int pageNum, int pageSize, boolean isSwipeRefresh, boolean isOnline);
}
