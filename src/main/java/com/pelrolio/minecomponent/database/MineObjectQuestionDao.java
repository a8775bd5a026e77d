/*
 * Declares the Room statements on mine_object_question, each picking rows by user, course and
 * volume together. insertQuestion adds a row without checking for one with the same three ids, so
 * keeping one row per key is up to the caller. Update and delete act on every matching row.
 */
package com.pelrolio.minecomponent.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

/**
 * The drafts of objective answers, one per user, course and volume.
 */
@Dao
public interface MineObjectQuestionDao {

    @Insert
    void insertQuestion(MineObjectQuestionBean bean);

    /**
     * Returns null when no row matches; with several matches, the first row's answer is returned.
     */
    @Query("SELECT userAnswer FROM mine_object_question WHERE userId = :userId AND onlineLiveId = :onlineLiveId AND volumeId = :volumeId")
    String getUserAnswer(String userId, String onlineLiveId, String volumeId);

    @Query("UPDATE mine_object_question SET userAnswer = :userAnswer WHERE userId = :userId AND onlineLiveId = :onlineLiveId AND volumeId = :volumeId")
    void updateUserAnswer(String userId, String onlineLiveId, String volumeId, String userAnswer);

    @Query("DELETE FROM mine_object_question WHERE userId = :userId AND onlineLiveId = :onlineLiveId AND volumeId = :volumeId")
    void deleteUserAnswer(String userId, String onlineLiveId, String volumeId);
}
