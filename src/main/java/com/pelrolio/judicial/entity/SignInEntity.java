/*
 * Holds a user's sign-in summary. All counts are kept as strings, so arithmetic needs parsing
 * first, and Integer.parseInt throws NumberFormatException on a null or non-numeric value.
 */
package com.pelrolio.judicial.entity;

import java.util.List;

/**
 * The user's sign-in records: points, total and running counts, and the signed days (yyyy-MM-dd).
 */
public class SignInEntity {
    private String integrals;
    private String totalCount;
    private String continuityCount;
    /**
     * Each entry is a date string in yyyy-MM-dd form. To test a calendar day, build the same text
     * with a zero-padded month and day: month 3 must be written "03", or the string comparison
     * will miss it.
     */
    private List<String> list;

    public String getIntegrals() {
        return integrals;
    }

    public void setIntegrals(String integrals) {
        this.integrals = integrals;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    public String getContinuityCount() {
        return continuityCount;
    }

    public void setContinuityCount(String continuityCount) {
        this.continuityCount = continuityCount;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
