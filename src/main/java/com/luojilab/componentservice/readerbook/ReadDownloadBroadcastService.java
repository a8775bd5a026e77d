package com.luojilab.componentservice.readerbook;

import android.content.BroadcastReceiver;

/**
 * 功能:readercomponent服务
 */

public interface ReadDownloadBroadcastService {
    /**
     * 获取点读播放服务广播
     */
    BroadcastReceiver getReadDownloadBroadcastReceiver();
}
