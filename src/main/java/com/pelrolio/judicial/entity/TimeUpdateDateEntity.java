package com.pelrolio.judicial.entity;

/**
 * When one kind of shared data (type) was last changed on the server.
 */
public class TimeUpdateDateEntity {
    private String type;
    private long updateDate;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }
}
