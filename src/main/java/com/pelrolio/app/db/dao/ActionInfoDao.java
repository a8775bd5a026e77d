/*
 * Declares the queries, the insert and the update on actioninfo_table that ActionInfoDao_Impl
 * carries out.
 */
package com.pelrolio.app.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.pelrolio.app.entity.actioninfo.ActionInfoEntity;

import java.util.List;

@Dao
public abstract class ActionInfoDao {

    /**
     * LIKE makes % and _ inside id act as wildcards, and LIMIT 1 returns only the first match, or
     * null when nothing matches.
     */
    @Query("SELECT * FROM actioninfo_table WHERE id LIKE :id LIMIT 1")
    public abstract ActionInfoEntity getActionInfoEntity(String id);

    @Query("SELECT * FROM actioninfo_table")
    public abstract List<ActionInfoEntity> getAllActionInfoEntity();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertExperiences(ActionInfoEntity... actionInfoEntities);


    @Query("SELECT * FROM actioninfo_table WHERE id LIKE :id LIMIT 1")
    public abstract LiveData<ActionInfoEntity> getActionInfoEntityLive(String id);


    /**
     * Rows are matched by their id; an entity with no stored row is not written.
     */
    @Update
    public abstract void updateActionInfoEntity(ActionInfoEntity... actionInfoEntities);

}
