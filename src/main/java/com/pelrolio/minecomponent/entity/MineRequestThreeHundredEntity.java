/*
 * Holds a classId and a queryMonth as Strings; no month format is checked, so whatever the caller
 * sets is returned.
 */
package com.pelrolio.minecomponent.entity;

public class MineRequestThreeHundredEntity {
    private String classId;
    private String queryMonth;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getQueryMonth() {
        return queryMonth;
    }

    public void setQueryMonth(String queryMonth) {
        this.queryMonth = queryMonth;
    }
}
