/*
 * Stand-in for okserver (com.lzy.okserver), which no registry serves: the download manager. It
 * holds the tasks by tag, the default folder, the thread pool that downloads run on and the
 * listeners told when all tasks have ended.
 */
package com.lzy.okserver;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;
import com.lzy.okserver.download.DownloadThreadPool;
import com.lzy.okserver.task.XExecutor;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OkDownload {

    private static final OkDownload INSTANCE = new OkDownload();

    private final DownloadThreadPool threadPool = new DownloadThreadPool();
    private final Map<String, DownloadTask> taskMap = new LinkedHashMap<>();
    private final List<XExecutor.OnAllTaskEndListener> allTaskEndListeners = new ArrayList<>();
    private String folder;

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The task held under tag, or a new one (in the default folder) for the request's address. */
    public static DownloadTask request(String tag, GetRequest<File> request) {
        DownloadTask task = INSTANCE.taskMap.get(tag);
        if (task == null) {
            Progress progress = new Progress();
            progress.tag = tag;
            progress.url = request.getUrl();
            progress.status = Progress.NONE;
            progress.date = System.currentTimeMillis();
            task = new DownloadTask(progress).folder(INSTANCE.getFolder());
            INSTANCE.taskMap.put(tag, task);
        }
        return task;
    }

    /**
     * The tasks of the stored records, in their order: the task already held for a tag, else a new
     * one. A record left waiting or loading by an earlier process is paused.
     */
    public static List<DownloadTask> restore(List<Progress> progressList) {
        List<DownloadTask> tasks = new ArrayList<>();
        for (Progress progress : progressList) {
            DownloadTask task = INSTANCE.taskMap.get(progress.tag);
            if (task == null) {
                if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
                    progress.status = Progress.PAUSE;
                }
                task = new DownloadTask(progress);
                INSTANCE.taskMap.put(progress.tag, task);
            }
            tasks.add(task);
        }
        return tasks;
    }

    public DownloadThreadPool getThreadPool() {
        return threadPool;
    }

    public DownloadTask getTask(String tag) {
        return taskMap.get(tag);
    }

    public boolean hasTask(String tag) {
        return taskMap.containsKey(tag);
    }

    public Map<String, DownloadTask> getTaskMap() {
        return taskMap;
    }

    /** Removes the task and its record, keeping its file. */
    public void removeTask(String tag) {
        DownloadTask task = taskMap.get(tag);
        if (task != null) {
            task.remove();
        }
    }

    /** Removes every task and its record, keeping the files. */
    public void removeAll() {
        for (DownloadTask task : new ArrayList<>(taskMap.values())) {
            task.remove();
        }
    }

    public void startAll() {
        for (DownloadTask task : taskMap.values()) {
            task.start();
        }
    }

    public void pauseAll() {
        for (DownloadTask task : taskMap.values()) {
            task.pause();
        }
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    /** The folder new tasks download into; "download" in the app's files folder until set. */
    public String getFolder() {
        if (folder == null) {
            folder = new File(OkGo.getInstance().getContext().getFilesDir(), "download").getPath();
        }
        return folder;
    }

    public void addOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        allTaskEndListeners.add(listener);
    }

    public void removeOnAllTaskEndListener(XExecutor.OnAllTaskEndListener listener) {
        allTaskEndListeners.remove(listener);
    }

    /** Called by a task on the main thread when one of its runs ends. */
    public void onTaskEnd() {
        for (DownloadTask task : taskMap.values()) {
            if (task.progress.status == Progress.WAITING || task.progress.status == Progress.LOADING) {
                return;
            }
        }
        for (XExecutor.OnAllTaskEndListener listener : new ArrayList<>(allTaskEndListeners)) {
            listener.onAllTaskEnd();
        }
    }
}
