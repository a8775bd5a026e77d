/*
 * Routes practice question reads and writes from the view model to PracticeDao. Reads run on the
 * caller's thread and return their result directly, while updates and deletes are posted to the
 * disk executor from AppExecutors and return before they finish. One instance is kept per process,
 * built from the first executors and database passed to getInstance.
 */
package com.pelrolio.app.db;

import com.pelrolio.app.entity.practice.PracticeEntity;

import java.util.List;

public class PracticeRepository {
    private static PracticeRepository instance;
    private final PracticeDatabase database;
    private final AppExecutors appExecutors;

    private PracticeRepository(AppExecutors appExecutors, PracticeDatabase database) {
        this.appExecutors = appExecutors;
        this.database = database;
    }

    /**
     * Later calls return the first instance and ignore their arguments.
     */
    public static PracticeRepository getInstance(AppExecutors appExecutors, PracticeDatabase database) {
        if (instance == null) {
            synchronized (SearchRepository.class) {
                if (instance == null) {
                    instance = new PracticeRepository(appExecutors, database);
                }
            }
        }
        return instance;
    }

    public PracticeEntity getPracticeEntity(String id) {
        return database.getPracticeDao().getPracticeQuestion(id);
    }

    public List<PracticeEntity> getPracticeListLive() {
        return database.getPracticeDao().getPracticeQuestionListLive();
    }

    public List<PracticeEntity> getPracticeListByIds(String[] ids) {
        return database.getPracticeDao().getPracticeByIds(ids);
    }

    /**
     * Upsert by lookup on the disk thread: reads the row with the same id, inserts when none
     * exists, otherwise updates it.
     */
    public void updatePracticeObjectiveEntity(final PracticeEntity practiceEntity) {
        appExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                PracticeEntity practiceQuestionEntity = getPracticeEntity(practiceEntity.getId());
                if (null == practiceQuestionEntity) {
                    database.getPracticeDao().insertSearches(practiceEntity);
                } else {
                    database.getPracticeDao().updatePracticeEntity(practiceEntity);
                }
            }
        });
    }

    /**
     * Looks the row up first and deletes only when found, so an unknown id does nothing.
     */
    public void deleteById(final String id) {
        appExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                PracticeEntity practiceEntity = getPracticeEntity(id);
                if (practiceEntity != null) {
                    database.getPracticeDao().deleteCommodity(practiceEntity);
                }
            }
        });
    }

    /**
     * Hands the whole id array to the DAO in one call on the disk thread.
     */
    public void deleteByIds(final String[] ids) {
        appExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                database.getPracticeDao().deleteByIds(ids);
            }
        });

    }

}
