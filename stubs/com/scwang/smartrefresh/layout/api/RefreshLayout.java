/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves:
 * the interface that refresh and load-more listeners receive.
 */
package com.scwang.smartrefresh.layout.api;

/**
 * A layout that runs pull-to-refresh and load-more, as handed to the listeners.
 */
public interface RefreshLayout {

    void setEnableRefresh(boolean enable);

    void setEnableLoadmore(boolean enable);

    /**
     * Starts a refresh as if the user had pulled, unless one is running or refresh is disabled.
     *
     * @return whether a refresh was started
     */
    boolean autoRefresh();

    boolean isRefreshing();

    void finishRefresh();

    /**
     * Ends the refresh after the given delay in milliseconds.
     */
    void finishRefresh(int delayed);

    void finishRefresh(boolean success);

    void finishLoadmore();

    void finishLoadmore(boolean success);

    /**
     * Ends the load and stops further load-more until the next refresh starts.
     */
    void finishLoadmoreWithNoMoreData();
}
