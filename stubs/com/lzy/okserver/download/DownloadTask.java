/*
 * Stand-in for okserver (com.lzy.okserver), which no registry serves: one download. start() queues
 * it on the download thread pool, which fetches progress.url with OkHttp into
 * progress.folder/progress.fileName, resuming a partial file with a Range request. Progress is
 * reported to the registered listeners on the main thread, and the record is stored at each
 * change of status.
 */
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadTask {

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final int ON_START = 0;
    private static final int ON_PROGRESS = 1;
    private static final int ON_ERROR = 2;
    private static final int ON_FINISH = 3;
    private static final int ON_REMOVE = 4;
    /** Least time between two progress reports, in milliseconds. */
    private static final long REPORT_INTERVAL = 300;

    public Progress progress;

    private final Map<Object, DownloadListener> listeners = new ConcurrentHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Held by a run while it loads, so a restarted task's new run waits for the old one to stop. */
    private final Object runLock = new Object();
    /** The token of the run that may go on; pause and remove clear it, which stops that run. */
    private volatile Object run;

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        updatePath();
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        updatePath();
        return this;
    }

    private void updatePath() {
        if (progress.fileName != null) {
            progress.filePath = new File(progress.folder, progress.fileName).getPath();
        }
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask extra2(Serializable extra2) {
        progress.extra2 = extra2;
        return this;
    }

    public DownloadTask extra3(Serializable extra3) {
        progress.extra3 = extra3;
        return this;
    }

    /** Stores the record, so that restore finds the task after a restart. */
    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    /** Adds the listener, in place of any earlier one with the same tag. */
    public DownloadTask register(DownloadListener listener) {
        listeners.put(listener.tag, listener);
        return this;
    }

    public void unRegister(String tag) {
        listeners.remove(tag);
    }

    public void unRegister(DownloadListener listener) {
        listeners.remove(listener.tag);
    }

    /** Queues the download unless it is queued, loading or finished already. */
    public synchronized void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING
                || progress.status == Progress.FINISH) {
            return;
        }
        final Object token = new Object();
        run = token;
        progress.status = Progress.WAITING;
        save();
        post(ON_PROGRESS);
        OkDownload.getInstance().getThreadPool().getExecutor().execute(() -> download(token));
    }

    /** Stops the download and keeps the partial file, from which start() goes on. */
    public synchronized void pause() {
        run = null;
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
            progress.status = Progress.PAUSE;
            save();
            post(ON_PROGRESS);
        }
    }

    /** Stops the download, deletes the file and downloads it again from the start. */
    public synchronized void restart() {
        pause();
        new File(progress.filePath).delete();
        progress.currentSize = 0;
        progress.totalSize = 0;
        progress.fraction = 0;
        progress.status = Progress.NONE;
        start();
    }

    public void remove() {
        remove(false);
    }

    /** Stops the download and drops the task and its record, and the file if deleteFile. */
    public synchronized void remove(boolean deleteFile) {
        run = null;
        OkDownload.getInstance().getTaskMap().remove(progress.tag);
        DownloadManager.getInstance().delete(progress.tag);
        if (deleteFile) {
            new File(progress.filePath).delete();
        }
        post(ON_REMOVE);
    }

    private void download(Object token) {
        synchronized (runLock) {
            try {
                if (!moveTo(token, Progress.LOADING)) {
                    return;
                }
                post(ON_START);
                File file = new File(progress.filePath);
                file.getParentFile().mkdirs();
                progress.currentSize = file.length();
                Request.Builder request = new Request.Builder().url(progress.url);
                if (progress.currentSize > 0) {
                    request.header("Range", "bytes=" + progress.currentSize + "-");
                }
                try (Response response = CLIENT.newCall(request.build()).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + progress.url);
                    }
                    if (response.code() != 206) {
                        // The whole file comes again.
                        progress.currentSize = 0;
                    }
                    long length = response.body().contentLength();
                    progress.totalSize = length < 0 ? -1 : progress.currentSize + length;
                    try (InputStream in = response.body().byteStream();
                         OutputStream out = new FileOutputStream(file, progress.currentSize > 0)) {
                        byte[] buffer = new byte[8192];
                        long reported = 0;
                        int n;
                        while (run == token && (n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            progress.currentSize += n;
                            if (progress.totalSize > 0) {
                                progress.fraction = (float) progress.currentSize / progress.totalSize;
                            }
                            if (System.currentTimeMillis() - reported >= REPORT_INTERVAL) {
                                reported = System.currentTimeMillis();
                                post(ON_PROGRESS);
                            }
                        }
                    }
                }
                if (run != token) {
                    return;
                }
                progress.totalSize = progress.currentSize;
                progress.fraction = 1;
                if (moveTo(token, Progress.FINISH)) {
                    post(ON_FINISH);
                }
            } catch (IOException e) {
                progress.exception = e;
                if (moveTo(token, Progress.ERROR)) {
                    post(ON_ERROR);
                }
            } finally {
                handler.post(() -> OkDownload.getInstance().onTaskEnd());
            }
        }
    }

    /** Sets and stores the status, if the run of token has not been stopped. */
    private synchronized boolean moveTo(Object token, int status) {
        if (run != token) {
            return false;
        }
        progress.status = status;
        save();
        return true;
    }

    /** Tells the listeners on the main thread; errors and the end also count as progress. */
    private void post(final int event) {
        handler.post(() -> {
            for (DownloadListener listener : new ArrayList<>(listeners.values())) {
                if (event == ON_START) {
                    listener.onStart(progress);
                } else if (event == ON_REMOVE) {
                    listener.onRemove(progress);
                } else {
                    listener.onProgress(progress);
                    if (event == ON_ERROR) {
                        listener.onError(progress);
                    } else if (event == ON_FINISH) {
                        listener.onFinish(new File(progress.filePath), progress);
                    }
                }
            }
        });
    }
}
