/*
 * Writes each download event to the info log under one tag, giving the task's tag and, depending
 * on the event, its fraction done, the saved file's path or the error.
 */
package com.pelrolio.minecomponent.widgets;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

/**
 * Logs a download's course; registered beside the listeners that update the screen.
 */
public class LogDownloadListener extends DownloadListener {
    private static final String TAG = "LogDownloadListener";

    public LogDownloadListener() {
        super(TAG);
    }

    @Override
    public void onStart(Progress progress) {
        Log.i(TAG, "onStart: " + progress.tag);
    }

    @Override
    public void onProgress(Progress progress) {
        Log.i(TAG, "onProgress: " + progress.tag + " " + progress.fraction);
    }

    @Override
    public void onError(Progress progress) {
        // The exception is passed as the throwable, so the log gets its stack trace as well as the
        // message.
        Log.i(TAG, "onError: " + progress.tag, progress.exception);
    }

    @Override
    public void onFinish(File file, Progress progress) {
        Log.i(TAG, "onFinish: " + progress.tag + " " + progress.filePath);
    }

    @Override
    public void onRemove(Progress progress) {
        Log.i(TAG, "onRemove: " + progress.tag);
    }
}
