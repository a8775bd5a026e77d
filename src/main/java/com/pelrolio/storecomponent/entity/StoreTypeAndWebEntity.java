/*
 * Bundles the store page description: a list of store type entries together with one web info
 * object. Both are given to the constructor and can be replaced through the setters.
 */
package com.pelrolio.storecomponent.entity;

import com.pelrolio.app.entity.WebInfoEntity;

import java.util.ArrayList;

/**
 * 商城界面描述
 */

public class StoreTypeAndWebEntity {
    /**
     * Kept by reference, so changes to the passed list show through the getter.
     */
    private ArrayList<StoreTypeEntity> storeTypeEntities;
    private WebInfoEntity webInfoEntity;

    public StoreTypeAndWebEntity(ArrayList<StoreTypeEntity> storeTypeEntities, WebInfoEntity webInfoEntity) {
        this.storeTypeEntities = storeTypeEntities;
        this.webInfoEntity = webInfoEntity;
    }

    public ArrayList<StoreTypeEntity> getStoreTypeEntities() {
        return storeTypeEntities;
    }

    public void setStoreTypeEntities(ArrayList<StoreTypeEntity> storeTypeEntities) {
        this.storeTypeEntities = storeTypeEntities;
    }

    public WebInfoEntity getWebInfoEntity() {
        return webInfoEntity;
    }

    public void setWebInfoEntity(WebInfoEntity webInfoEntity) {
        this.webInfoEntity = webInfoEntity;
    }
}
