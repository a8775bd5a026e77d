/*
 * Contract for reading a page of media history, filtered by an online flag.
 */
package com.pelrolio.judicial.interactor;

public interface HistoryMediaOffLineInteractor {
    void getHistoryMediaOffLine(String tag ,int event_tag, int pageNum, int pageSize, final boolean isOnLine);
}
