/*
 * Records which news items were shown, in Room's information_table keyed by id. Inserts replace
 * the row with the same id, updates change only existing rows, and both lookups return at most one
 * row.
 */
package com.pelrolio.app.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.pelrolio.app.entity.informationentity.InformationEntity;

/**
 * Room DAO for information_table. ids are strings.
 */
@Dao
public abstract class InformationDao {

    /**
     * Returns null when no row matches. LIKE makes the id a pattern rather than an exact key.
     */
    @Query("SELECT * FROM information_table WHERE id LIKE :id LIMIT 1")
    public abstract InformationEntity getInformationEntity(String id);

    /**
     * On a key conflict the existing row is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertInformation(InformationEntity... informationEntities);

    /**
     * Room reruns this query whenever information_table changes, so observers see the row appear
     * or change.
     */
    @Query("SELECT * FROM information_table WHERE id LIKE :id LIMIT 1")
    public abstract LiveData<InformationEntity> getInformationEntityLive(String id);

    /**
     * Rows are matched by id. An entity with no row is skipped, not inserted.
     */
    @Update
    public abstract void updateInformationEntity(InformationEntity... informationEntities);
}
