/*
 * Declares Room operations on practice_question: varargs writes for delete, update and insert,
 * with insert replacing any row that has the same id; lookups and deletes take an id array that
 * expands into an IN list.
 */
package com.pelrolio.app.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.pelrolio.app.entity.practice.PracticeEntity;

import java.util.List;

@Dao
public abstract class PracticeDao {

    @Delete
    public abstract void deleteCommodity(PracticeEntity... practiceEntities);

    @Update
    public abstract void updatePracticeEntity(PracticeEntity... practiceEntities);

    @Query("SELECT * FROM practice_question WHERE id IN (:ids)")
    public abstract List<PracticeEntity> getPracticeByIds(String[] ids);

    /**
     * LIKE treats % and _ in id as wildcards, yet only one entity is returned even if several rows
     * match.
     */
    @Query("SELECT * FROM practice_question WHERE id LIKE :id")
    public abstract PracticeEntity getPracticeQuestion(String id);

    @Query("SELECT * FROM practice_question")
    public abstract List<PracticeEntity> getPracticeQuestionListLive();

    @Query("DELETE FROM practice_question WHERE id IN (:ids)")
    public abstract void deleteByIds(String[] ids);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertSearches(PracticeEntity... practiceEntities);
}
