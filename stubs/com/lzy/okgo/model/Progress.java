/*
 * Stand-in for okgo (com.lzy.okgo), which no registry serves: the state of one download, which the
 * download manager stores so that tasks survive a restart.
 */
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress implements Serializable {

    private static final long serialVersionUID = 1L;

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String fileName;
    public String filePath;
    /** Done part, from 0 to 1. */
    public float fraction;
    /** Bytes in all, -1 while the server has not said. */
    public long totalSize;
    public long currentSize;
    /** Written by the download thread and read by the main thread. */
    public volatile int status;
    /** When the task was created, in milliseconds. */
    public long date;
    /** Why the last run failed; not stored. */
    public transient Throwable exception;
    public Serializable extra1;
    public Serializable extra2;
    public Serializable extra3;
}
