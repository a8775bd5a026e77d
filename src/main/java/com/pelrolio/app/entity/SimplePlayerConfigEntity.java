/*
 * Holds one xbId string, read by getXbId and written by setXbzqId.
 */
package com.pelrolio.app.entity;

public class SimplePlayerConfigEntity {

    /**
     * xbId : 103433
     */

    private String xbId;

    public String getXbId() {
        return xbId;
    }

    public void setXbzqId(String xbId) {
        this.xbId = xbId;
    }
}
