/*
 * Holds an ifPrizeId and an integrals value, both Strings, returned exactly as set; each stays
 * null until its setter is called.
 */
package com.pelrolio.minecomponent.entity;

public class MineLotteryExchageResuleEntity {
    private String ifPrizeId;
    private String integrals;

    public String getIfPrizeId() {
        return ifPrizeId;
    }

    public void setIfPrizeId(String ifPrizeId) {
        this.ifPrizeId = ifPrizeId;
    }

    public String getIntegrals() {
        return integrals;
    }

    public void setIntegrals(String integrals) {
        this.integrals = integrals;
    }
}
