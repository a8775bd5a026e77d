/*
 * Declares the reads and writes on commodity_table, all keyed by the integer id column.
 */
package com.pelrolio.app.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;

import java.util.List;

@Dao
public abstract class CommodityDao {
    @Query("SELECT * FROM commodity_table WHERE id LIKE :id LIMIT 1")
    public abstract StoreCommodityEntity getStoreCommodityEntity(int id);

    /**
     * Returns the first row whose checked column equals the argument, which is bound as 1 or 0, or
     * null when no row matches.
     */
    @Query("SELECT * FROM commodity_table WHERE checked LIKE :checked LIMIT 1")
    public abstract StoreCommodityEntity getNoCheckedStoreCommodityEntity(boolean checked);

    @Query("SELECT * FROM commodity_table")
    public abstract List<StoreCommodityEntity> getStoreCommodityList();

    /**
     * SUM over an empty table is NULL, so in that case the LiveData carries null rather than 0.
     */
    @Query("SELECT SUM(quantity) FROM commodity_table")
    public abstract LiveData<Integer> getStoreCommodityNum();

    /**
     * REPLACE lets an insert with an id that is already stored overwrite that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertSearches(StoreCommodityEntity... experienceEntities);


    @Query("SELECT * FROM commodity_table")
    public abstract LiveData<List<StoreCommodityEntity>> getStoreCommodityListLive();

    @Update
    public abstract void updateStoreCommodityEntity(StoreCommodityEntity... storeCommodityEntities);

    /**
     * Deletes the rows whose id equals each entity's id; the other fields are ignored.
     */
    @Delete()
    public abstract void deleteCommodity(StoreCommodityEntity... entity);

}
