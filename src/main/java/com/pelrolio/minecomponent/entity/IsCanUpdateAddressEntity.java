package com.pelrolio.minecomponent.entity;

/**
 * Whether delivery addresses can still be changed: flag "1" while they are being collected.
 */
public class IsCanUpdateAddressEntity {
    private String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
