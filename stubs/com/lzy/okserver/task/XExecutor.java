/*
 * Stand-in for okserver (com.lzy.okserver), which no registry serves: holds the listener that the
 * download manager calls when no task is waiting or loading any more.
 */
package com.lzy.okserver.task;

public interface XExecutor {

    interface OnAllTaskEndListener {
        void onAllTaskEnd();
    }
}
