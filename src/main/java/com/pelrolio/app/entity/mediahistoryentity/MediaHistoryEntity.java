/*
 * Stores one play-history row in Room. The composite key lets the same id hold separate rows for
 * audio and video, and for online and local copies. Besides the key it keeps name, url,
 * placeholder, progress as completeLength against totalSize, the isCheck flag and creatTime. All
 * are set through setters with no checks.
 */
package com.pelrolio.app.entity.mediahistoryentity;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * One played audio (type 1) or video (type 2), online or local, with how far it was played.
 * A row of media_history_table, keyed by id, type and isOnLine together.
 */
@Entity(tableName = "media_history_table", primaryKeys = {"id", "type", "isOnLine"})
public class MediaHistoryEntity {

    // id is the only key column that needs @NonNull, since type and isOnLine are primitives and
    // can never be null. For example, id "5" with type 1 online and id "5" with type 2 online are
    // two separate rows.
    @NonNull
    private String id;
    private int type;
    private boolean isCheck;
    private String placeholder;
    private int completeLength;
    private int totalSize;
    private String name;
    private String url;
    private boolean isOnLine;
    private long creatTime;

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public int getCompleteLength() {
        return completeLength;
    }

    public void setCompleteLength(int completeLength) {
        this.completeLength = completeLength;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isOnLine() {
        return isOnLine;
    }

    public void setOnLine(boolean onLine) {
        isOnLine = onLine;
    }

    public long getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(long creatTime) {
        this.creatTime = creatTime;
    }
}
