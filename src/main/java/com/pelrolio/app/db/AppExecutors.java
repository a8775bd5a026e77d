package com.pelrolio.app.db;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Executors shared by the repositories. Room refuses queries on the main thread, so the
 * repositories post their writes to diskIO(); one thread runs them in the order they came.
 */
public class AppExecutors {

    private final Executor diskIO;

    public AppExecutors() {
        this.diskIO = Executors.newSingleThreadExecutor();
    }

    public Executor diskIO() {
        return diskIO;
    }
}
