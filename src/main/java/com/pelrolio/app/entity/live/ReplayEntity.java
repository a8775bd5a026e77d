package com.pelrolio.app.entity.live;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Where the playback of a replay stopped, kept in media_replay_table by the replay's id.
 */
@Entity(tableName = "media_replay_table")
public class ReplayEntity {

    @PrimaryKey
    @NonNull
    private String id;
    private long playPosition;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public long getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(long playPosition) {
        this.playPosition = playPosition;
    }
}
