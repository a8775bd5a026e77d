/*
 * Holds one entry of the prize history as received, with every field a String. Dates, flags and
 * codes are not parsed or checked here, so callers compare them as text.
 */
package com.pelrolio.minecomponent.entity;

/**
 * One record of a prize drawn or exchanged.
 */
public class MinePrizeHistoryEntity {
    private String id;
    private String prizeName;
    /**
     * Date strings kept as received; ordering two records needs parsing unless the format sorts
     * correctly as text.
     */
    private String startDate;
    private String endDate;
    /**
     * ifUpdate, state and type are String codes, so tests must use equals rather than ==, and must
     * handle null when a value is absent.
     */
    private String ifUpdate;
    private String state;
    private String type;
    /**
     * Another record's id as text; nothing here checks it.
     */
    private String pxcpId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getIfUpdate() {
        return ifUpdate;
    }

    public void setIfUpdate(String ifUpdate) {
        this.ifUpdate = ifUpdate;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPxcpId() {
        return pxcpId;
    }

    public void setPxcpId(String pxcpId) {
        this.pxcpId = pxcpId;
    }
}
