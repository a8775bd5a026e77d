/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves:
 * the load-more callback.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {

    /**
     * Called when a load-more starts; the caller ends it with finishLoadmore.
     */
    void onLoadmore(RefreshLayout refreshlayout);
}
