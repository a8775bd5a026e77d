package com.pelrolio.app.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pelrolio.app.entity.SearchEntity;

import java.util.List;

/**
 * Room DAO for search_table, keyed by the search text.
 */
@Dao
public abstract class SearchDao {

    /**
     * Searching the same text again replaces its row, so only its timestamp moves.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertSearches(SearchEntity... searchEntities);

    @Delete
    public abstract void deleteSearches(SearchEntity... searchEntities);

    @Query("SELECT * FROM search_table ORDER BY timestamp DESC LIMIT 5")
    public abstract List<SearchEntity> getSearchList();

    @Query("SELECT * FROM search_table ORDER BY timestamp DESC LIMIT 5")
    public abstract LiveData<List<SearchEntity>> getSearchListLive();
}
