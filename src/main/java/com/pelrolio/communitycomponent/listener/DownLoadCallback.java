package com.pelrolio.communitycomponent.listener;

/**
 * Progress (written and total sizes) and outcome of a download of DownLoadUtils; onFiled gets
 * the error and the file being written, if any.
 */
public interface DownLoadCallback<T> {

    void onProgress(android.util.Pair<Integer, Long> progress);

    void onSuccess(T result);

    void onFiled(Exception e, T result);
}
