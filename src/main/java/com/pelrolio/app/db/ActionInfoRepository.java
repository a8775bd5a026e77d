/*
 * Lazily creates one shared repository bound to the executors and action-info database supplied on
 * the first getInstance call.
 */
package com.pelrolio.app.db;

public class ActionInfoRepository {
    private final ActionInfoDatabase database;
    private static ActionInfoRepository instance;
    private final AppExecutors appExecutors;

    public ActionInfoRepository(AppExecutors appExecutors, ActionInfoDatabase database) {
        this.database = database;
        this.appExecutors = appExecutors;
    }

    /**
     * Once an instance exists, the arguments of later calls are ignored. The constructor is
     * public, so objects made with new are separate from this shared one.
     */
    public static ActionInfoRepository getInstance(AppExecutors appExecutors, ActionInfoDatabase database) {
        if (instance == null) {
            synchronized (SearchRepository.class) {
                if (instance == null) {
                    instance = new ActionInfoRepository(appExecutors, database);
                }
            }
        }
        return instance;
    }

}
