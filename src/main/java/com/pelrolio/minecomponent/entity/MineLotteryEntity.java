/*
 * Groups the data for a lottery view: the user, an integrals figure kept as a String, remarks, an
 * int consumeInt, a list of MinePrizeDrawItemEntity and a list of MinePrizeEntity. Each getter
 * returns the stored reference, so a caller that edits a returned list also changes this entity.
 */
package com.pelrolio.minecomponent.entity;

import com.pelrolio.app.entity.UserInfoEntity;

import java.util.ArrayList;

public class MineLotteryEntity {
    private UserInfoEntity user;
    private String integrals;
    private String remarks;
    /**
     * Reads 0 until set, while the object fields start as null.
     */
    private int consumeInt;
    private ArrayList<MinePrizeDrawItemEntity> prizeList;
    private ArrayList<MinePrizeEntity> integralList;

    public int getConsumeInt() {
        return consumeInt;
    }

    public void setConsumeInt(int consumeInt) {
        this.consumeInt = consumeInt;
    }

    public ArrayList<MinePrizeDrawItemEntity> getPrizeList() {
        return prizeList;
    }

    public void setPrizeList(ArrayList<MinePrizeDrawItemEntity> prizeList) {
        this.prizeList = prizeList;
    }

    public ArrayList<MinePrizeEntity> getIntegralList() {
        return integralList;
    }

    public void setIntegralList(ArrayList<MinePrizeEntity> integralList) {
        this.integralList = integralList;
    }

    public String getIntegrals() {
        return integrals;
    }

    public void setIntegrals(String integrals) {
        this.integrals = integrals;
    }

    public UserInfoEntity getUser() {
        return user;
    }

    public void setUser(UserInfoEntity user) {
        this.user = user;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
