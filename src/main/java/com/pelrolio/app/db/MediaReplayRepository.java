/*
 * A single shared wrapper around the MediaRePlayDao of one MediaRePlayDatabase, which keeps a
 * playback position per id. Single lookups and the live list are read directly, while
 * updateMediaRePlayEntity posts an insert-or-update to the disk executor.
 */
package com.pelrolio.app.db;

import androidx.lifecycle.LiveData;

import com.pelrolio.app.entity.live.ReplayEntity;

import java.util.List;

public class MediaReplayRepository {
    private static MediaReplayRepository instance;

    private final MediaRePlayDatabase database;

    private final AppExecutors appExecutors;

    private MediaReplayRepository(final AppExecutors appExecutors, final MediaRePlayDatabase db) {
        this.appExecutors = appExecutors;
        this.database = db;
    }

    /**
     * The first call's executors and database are kept, and later arguments are ignored.
     */
    public static MediaReplayRepository getInstance(final AppExecutors appExecutors, final MediaRePlayDatabase db) {
        if (instance == null) {
            synchronized (SearchRepository.class) {
                if (instance == null) {
                    instance = new MediaReplayRepository(appExecutors, db);
                }
            }
        }
        return instance;
    }

    /**
     * 获取回放记录
     *
     * @param id
     */
    public ReplayEntity getReplayEntity(String id) {
        // Runs the DAO query on the calling thread.
        return database.getMediaReplayDao().getReplayEntity(id);
    }

    /**
     * 获取回放记录列表
     *
     * @return
     */
    public LiveData<List<ReplayEntity>> getMediaReplayListLive() {
        return database.getMediaReplayDao().getMediaReplayListLive();
    }

    /**
     * 更新回放进度，不存在时插入
     *
     */
    public void updateMediaRePlayEntity(final ReplayEntity replayEntity) {
        appExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Reads the stored row by id on the disk thread. Null means no position has been
                // saved yet, so the incoming entity is inserted as it is.
                ReplayEntity mediaHistoryEntity = getReplayEntity(replayEntity.getId());
                if (mediaHistoryEntity == null) {
                    database.getMediaReplayDao().insertSearches(replayEntity);
                } else {
                    mediaHistoryEntity.setId(replayEntity.getId());
                    // For an existing row only the position changes: a stored 1200 becomes 3400
                    // when 3400 is passed in, and the row with that id is written back.
                    mediaHistoryEntity.setPlayPosition(replayEntity.getPlayPosition());
                    database.getMediaReplayDao().updateMediaReplayEntity(mediaHistoryEntity);
                }

            }
        });
    }
}
