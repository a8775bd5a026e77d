/*
 * Stand-in for okserver (com.lzy.okserver), which no registry serves: a listener on one download
 * task, called on the main thread. A task keeps one listener per tag.
 */
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

import java.io.File;

public abstract class DownloadListener {

    public final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }

    /** The task left the queue and began loading. */
    public abstract void onStart(Progress progress);

    /** Bytes arrived, or the status changed. */
    public abstract void onProgress(Progress progress);

    public abstract void onError(Progress progress);

    public abstract void onFinish(File file, Progress progress);

    public abstract void onRemove(Progress progress);
}
