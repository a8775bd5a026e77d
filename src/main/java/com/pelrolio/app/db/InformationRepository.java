/*
 * Front for the information DAO. Writes are handed to the disk-IO executor and return immediately.
 * Reads run on the caller's thread or come back as LiveData. A single instance is built lazily
 * from the first getInstance arguments, and later arguments have no effect.
 */
package com.pelrolio.app.db;

import androidx.lifecycle.LiveData;

import com.pelrolio.app.entity.informationentity.InformationEntity;

public class InformationRepository {
    private final InformationDatabase database;
    private static InformationRepository instance;
    private final AppExecutors appExecutors;

    /**
     * Private constructor; getInstance is the only way to obtain the repository.
     */
    private InformationRepository(AppExecutors appExecutors, InformationDatabase database) {
        this.appExecutors = appExecutors;
        this.database = database;
    }

    /**
     * An instance that already exists is returned unchanged, even when different executors or a
     * different database are passed.
     */
    public static InformationRepository getInstance(AppExecutors appExecutors, InformationDatabase database) {
        if (instance == null) {
            synchronized (SearchRepository.class) {
                if (instance == null) {
                    instance = new InformationRepository(appExecutors, database);
                }
            }
        }
        return instance;
    }

    /**
     * The insert runs later on the disk-IO thread, so a read issued right after this returns may
     * miss the new rows.
     */
    public void insertInformations(final InformationEntity... informationEntities) {
        appExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                database.getInformationDao().insertInformation(informationEntities);
            }
        });
    }

    /**
     * Synchronous read on the calling thread; keep it off the main thread. The update below relies
     * on a null result meaning no stored row.
     */
    public InformationEntity getInformationEntity(String id) {
        return database.getInformationDao().getInformationEntity(id);
    }

    /**
     * Re-emits whenever information_table changes, driven by the database's invalidation tracker.
     */
    public LiveData<InformationEntity> getInformationEntityLive(String id) {
        return database.getInformationDao().getInformationEntityLive(id);
    }

    /**
     * Inserts the entity if it is not stored yet, otherwise marks the stored one as shown.
     */
    public void updateInformationEntity(final InformationEntity myInformationEntity) {
        appExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Lookup done inside the executor task, which keeps the blocking read off the main
                // thread.
                InformationEntity informationEntity = getInformationEntity(myInformationEntity.getId());
                if (informationEntity == null) {
                    // A first-time entity is inserted exactly as given, so its isShow value is
                    // whatever the caller set, not forced to true.
                    database.getInformationDao().insertInformation(myInformationEntity);
                } else {
                    // Only the stored copy is changed. For example, for an id already stored with
                    // isShow false, the row is rewritten with isShow true, and all other fields of
                    // the argument are ignored.
                    informationEntity.setShow(true);
                    database.getInformationDao().updateInformationEntity(informationEntity);
                }
            }
        });
    }
}
