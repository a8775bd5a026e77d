package com.pelrolio.minecomponent.database;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One unsubmitted draft of objective answers: the user, the course (onlineLiveId) and volume it
 * belongs to, and the saved answers as JSON (a MineObjectQuestionSaveBean).
 */
@Entity(tableName = "mine_object_question")
public class MineObjectQuestionBean {
    @PrimaryKey(autoGenerate = true)
    private int id;
    private String userId;
    private String onlineLiveId;
    private String volumeId;
    private String userAnswer;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOnlineLiveId() {
        return onlineLiveId;
    }

    public void setOnlineLiveId(String onlineLiveId) {
        this.onlineLiveId = onlineLiveId;
    }

    public String getVolumeId() {
        return volumeId;
    }

    public void setVolumeId(String volumeId) {
        this.volumeId = volumeId;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }
}
