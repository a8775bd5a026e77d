package com.pelrolio.app.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.pelrolio.app.entity.mediahistoryentity.MediaHistoryEntity;

import java.util.List;

/**
 * Room DAO for media_history_table, whose rows are keyed by id, type and isOnLine.
 */
@Dao
public abstract class MediaHistoryDao {

    /**
     * Returns null when no row has this id, type and online flag.
     */
    @Query("SELECT * FROM media_history_table WHERE id = :id AND type = :type AND isOnLine = :isOnLine LIMIT 1")
    public abstract MediaHistoryEntity getMediaHistoryEntity(String id, int type, boolean isOnLine);

    /**
     * A row with the same key is replaced as a whole.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertSearches(MediaHistoryEntity... mediaHistoryEntities);

    @Delete
    public abstract void deleteCommodity(MediaHistoryEntity... mediaHistoryEntities);

    @Update
    public abstract void updateMediaHistoryEntity(MediaHistoryEntity... mediaHistoryEntities);

    /**
     * Every record, the last played first.
     */
    @Query("SELECT * FROM media_history_table ORDER BY creatTime DESC")
    public abstract LiveData<List<MediaHistoryEntity>> getMediaHistoryListLive();

    /**
     * The online (or local) records from position startPosition up to, not including,
     * endPosition, the last played first.
     */
    @Query("SELECT * FROM media_history_table WHERE isOnLine = :isOnLine ORDER BY creatTime DESC LIMIT :endPosition - :startPosition OFFSET :startPosition")
    public abstract List<MediaHistoryEntity> getMediaHistoryList(int startPosition, int endPosition, boolean isOnLine);
}
