/*
 * Routes media history reads and writes from callers to the MediaHistoryDao of one database, as a
 * single shared instance. Inserts, deletes and the update-or-insert are posted to the diskIO
 * executor of AppExecutors and return at once. getMediaHistoryEntity and the paged list run on the
 * caller's thread, and the full list comes back as LiveData. updateMediaHistoryEntity reuses
 * getMediaHistoryEntity on the disk thread to choose between insert and update.
 */
package com.pelrolio.app.db;

import androidx.lifecycle.LiveData;

import com.pelrolio.app.entity.mediahistoryentity.MediaHistoryEntity;

import java.util.List;

/**
 * Repository handling the media history records.
 */
public class MediaHistoryRepository {

    /**
     * Shared instance, created by the first getInstance call.
     */
    private static MediaHistoryRepository instance;

    private final MediaHistoryDatabase database;

    private final AppExecutors appExecutors;

    private MediaHistoryRepository(final AppExecutors appExecutors, final MediaHistoryDatabase db) {
        this.appExecutors = appExecutors;
        this.database = db;
    }

    /**
     * The first call's executors and database are kept, and later calls ignore the arguments they
     * pass.
     */
    public static MediaHistoryRepository getInstance(final AppExecutors appExecutors, final MediaHistoryDatabase db) {
        if (instance == null) {
            synchronized (SearchRepository.class) {
                if (instance == null) {
                    instance = new MediaHistoryRepository(appExecutors, db);
                }
            }
        }
        return instance;
    }
    /**
     * 获取单条媒体历史记录
     * @param id
     * @param type
     * @return
     */
    public MediaHistoryEntity getMediaHistoryEntity(String id,int type,boolean isOnLine){
        // Runs the DAO lookup on the calling thread and returns its result. The key is the same
        // triple that forms the table's primary key.
        return database.getMediaHistoryDao().getMediaHistoryEntity(id,type,isOnLine);
    }

    /**
     * Insert media history
     * @param mediaHistoryEntities
     */
    public void insertMediaHistories(final MediaHistoryEntity... mediaHistoryEntities) {
        // Posted to the disk executor so the insert does not block the caller; an exception is
        // raised on that executor's thread, not back in this method.
        appExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                database.getMediaHistoryDao().insertSearches(mediaHistoryEntities);
            }
        });
    }

    /**
     * 删除媒体历史记录
     *
     * @param mediaHistoryEntities
     */
    public void deleteMediaHistories(final MediaHistoryEntity... mediaHistoryEntities) {
        appExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Deletion also runs on the disk executor, so the rows may still be present right
                // after this method returns.
                database.getMediaHistoryDao().deleteCommodity(mediaHistoryEntities);
            }
        });
    }

    /**
     * 获取媒体历史记录列表
     *
     * @return
     */
    public LiveData<List<MediaHistoryEntity>> getMediaHistoryListLive() {
        return  database.getMediaHistoryDao().getMediaHistoryListLive();
    }

    /**
     * 分页获取
     * @param  startPosition
     * @param  endPosition
     * @return
     */
    public List<MediaHistoryEntity> getMediaHistoryList(int startPosition,int endPosition,boolean isOnline){
        // Passes the two positions and the online flag to the DAO unchanged; the query blocks the
        // caller's thread.
        return database.getMediaHistoryDao().getMediaHistoryList(startPosition,endPosition,isOnline);
    }
    /**
     * 更新媒体历史记录，不存在时插入
     *
     * @param myStoreCommodityEntity
     */
    public void updateMediaHistoryEntity(final MediaHistoryEntity myStoreCommodityEntity) {
        appExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Looks up the stored row by the full key of the incoming entity. The lookup and
                // the following write both run inside this one task.
                MediaHistoryEntity mediaHistoryEntity = getMediaHistoryEntity(myStoreCommodityEntity.getId(), myStoreCommodityEntity.getType(), myStoreCommodityEntity.isOnLine());
                if (mediaHistoryEntity == null) {
                    database.getMediaHistoryDao().insertSearches(myStoreCommodityEntity);
                } else {
                    // For an existing row, only name, placeholder, type, completeLength and
                    // totalSize are copied onto it. Other stored fields such as url, isCheck and
                    // creatTime keep their saved values.
                    mediaHistoryEntity.setName(myStoreCommodityEntity.getName());
                    mediaHistoryEntity.setPlaceholder(myStoreCommodityEntity.getPlaceholder());
                    mediaHistoryEntity.setType(myStoreCommodityEntity.getType());
                    mediaHistoryEntity.setCompleteLength(myStoreCommodityEntity.getCompleteLength());
                    mediaHistoryEntity.setTotalSize(myStoreCommodityEntity.getTotalSize());
                    database.getMediaHistoryDao().updateMediaHistoryEntity(mediaHistoryEntity);
                }

            }
        });
    }
}
