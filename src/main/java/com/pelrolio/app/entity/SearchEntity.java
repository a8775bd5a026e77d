package com.pelrolio.app.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A store search the user typed, kept in search_table by its text with the time it was made.
 */
@Entity(tableName = "search_table")
public class SearchEntity {

    @PrimaryKey
    @NonNull
    private final String text;
    private final long timestamp;

    public SearchEntity(@NonNull String text, long timestamp) {
        this.text = text;
        this.timestamp = timestamp;
    }

    @NonNull
    public String getText() {
        return text;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
