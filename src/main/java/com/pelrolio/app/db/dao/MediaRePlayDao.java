/*
 * Room data access for saved replay positions: entities go in by insert, update and delete, each
 * taking any number of entities per call, and come back one by one through their id or as the
 * whole table through LiveData.
 */
package com.pelrolio.app.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.pelrolio.app.entity.live.ReplayEntity;

import java.util.List;

/**
 * Room DAO for media_replay_table: one playback position per replay id.
 */
@Dao
public abstract class MediaRePlayDao {

    /**
     * An entity whose primary key is already stored overwrites that row instead of making the
     * insert fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertSearches(ReplayEntity... replayEntities);

    @Delete
    public abstract void deleteCommodity(ReplayEntity... replayEntities);

    @Update
    public abstract void updateMediaReplayEntity(ReplayEntity... replayEntities);

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM media_replay_table WHERE id = :id")
    public abstract ReplayEntity getReplayEntity(String id);

    /**
     * Room re-runs this query and emits the full list again each time the table changes.
     */
    @Query("SELECT * FROM media_replay_table")
    public abstract LiveData<List<ReplayEntity>> getMediaReplayListLive();
}
