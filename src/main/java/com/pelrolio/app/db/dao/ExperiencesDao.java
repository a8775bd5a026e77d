/*
 * Declares lookups, inserts and updates for experiences_table, keyed by a String id.
 */
package com.pelrolio.app.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.pelrolio.app.entity.experiences.ExperienceEntity;

@Dao
public abstract class ExperiencesDao {

    /**
     * LIKE treats % and _ in id as wildcards, and LIMIT 1 gives the first match, or null when
     * nothing matches.
     */
    @Query("SELECT * FROM experiences_table WHERE id LIKE :id LIMIT 1")
    public abstract ExperienceEntity getExperienceEntity(String id);

    /**
     * REPLACE overwrites any row that already has the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertExperiences(ExperienceEntity... experienceEntities);


    @Query("SELECT * FROM experiences_table WHERE id LIKE :id LIMIT 1")
    public abstract LiveData<ExperienceEntity> getExperienceEntityLive(String id);


    @Update
    public abstract void updateExperienceEntity(ExperienceEntity... experienceEntities);
}
