/*
 * Stand-in for okserver (com.lzy.okserver), which no registry serves: the download manager. This
 * part holds the thread pool that downloads run on.
 */
package com.lzy.okserver;

import com.lzy.okserver.download.DownloadThreadPool;

public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private final DownloadThreadPool threadPool = new DownloadThreadPool();

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    public DownloadThreadPool getThreadPool() {
        return threadPool;
    }
}
