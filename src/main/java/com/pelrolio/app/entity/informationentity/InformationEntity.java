package com.pelrolio.app.entity.informationentity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A news item that was shown, kept in information_table by its id.
 */
@Entity(tableName = "information_table")
public class InformationEntity {

    @PrimaryKey
    @NonNull
    private String id;
    private boolean isShow;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }
}
