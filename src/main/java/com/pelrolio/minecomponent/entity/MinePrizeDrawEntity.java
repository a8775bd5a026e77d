/*
 * Holds a user and a list of MinePrizeDrawItemEntity, the same pair of fields that
 * MineLotteryEntity also carries. Both are null until set, and the getters return the stored
 * references.
 */
package com.pelrolio.minecomponent.entity;

import com.pelrolio.app.entity.UserInfoEntity;

import java.util.ArrayList;

public class MinePrizeDrawEntity {

    private UserInfoEntity user;
    private ArrayList<MinePrizeDrawItemEntity> prizeList;

    public ArrayList<MinePrizeDrawItemEntity> getPrizeList() {
        return prizeList;
    }

    public void setPrizeList(ArrayList<MinePrizeDrawItemEntity> prizeList) {
        this.prizeList = prizeList;
    }

    public UserInfoEntity getUser() {
        return user;
    }

    public void setUser(UserInfoEntity user) {
        this.user = user;
    }
}
