/*
 * Wraps the experiences DAO for the rest of the app. Inserts and updates are queued on the disk-IO
 * executor and return at once. Reads go straight to the DAO on the caller's thread. One shared
 * instance is created lazily from the arguments of the first getInstance call, and later arguments
 * are ignored.
 */
package com.pelrolio.app.db;

import androidx.lifecycle.LiveData;

import com.pelrolio.app.entity.experiences.ExperienceEntity;

public class ExperiencesRepository {
    private final ExperiencesDatabase database;
    private static ExperiencesRepository instance;
    private final AppExecutors appExecutors;

    /**
     * Private, so instances come only from getInstance.
     */
    private ExperiencesRepository(AppExecutors appExecutors, ExperiencesDatabase database) {
        this.appExecutors = appExecutors;
        this.database = database;
    }

    public static ExperiencesRepository getInstance(AppExecutors appExecutors, ExperiencesDatabase database) {
        if (instance == null) {
            synchronized (SearchRepository.class) {
                if (instance == null) {
                    instance = new ExperiencesRepository(appExecutors, database);
                }
            }
        }
        return instance;
    }

    /**
     * Returns before the rows are written; a synchronous read made right after may not see them
     * yet.
     */
    public void insertExperiences(final ExperienceEntity... experienceEntities) {
        appExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                database.getExperiencesDao().insertExperiences(experienceEntities);
            }
        });
    }

    /**
     * Runs on the calling thread, so it must not be called from the main thread.
     * updateExperiencesEntity treats a null result as "no stored row".
     */
    public ExperienceEntity getExperiencesEntity(String id) {
        return database.getExperiencesDao().getExperienceEntity(id);
    }

    /**
     * Returns an observable result that re-emits whenever experiences_table changes, via the
     * database's invalidation tracker.
     */
    public LiveData<ExperienceEntity> getExperiencesEntityLive(String id) {
        return database.getExperiencesDao().getExperienceEntityLive(id);
    }

    /**
     * Inserts the entity if it is not stored yet, otherwise marks the stored one as browsed.
     */
    public void updateExperiencesEntity(final ExperienceEntity myInformationEntity) {
        appExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // The lookup runs inside the executor task, so the synchronous read stays off the
                // main thread.
                ExperienceEntity informationEntity = getExperiencesEntity(myInformationEntity.getId());
                if (informationEntity == null) {
                    // A new row is stored exactly as given; its browse flag is not forced to true
                    // on this path.
                    database.getExperiencesDao().insertExperiences(myInformationEntity);
                } else {
                    // Only the stored copy is changed. For example, if the argument carries isZan
                    // true but the stored row has false, the stored false is kept and only browse
                    // becomes true.
                    informationEntity.setBrowse(true);
                    database.getExperiencesDao().updateExperienceEntity(informationEntity);
                }
            }
        });
    }
}
