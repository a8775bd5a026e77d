/*
 * Pairs a list of splash entries with one single splash entry. The constructor takes both at once,
 * and the setters can replace either one later; no check ties the single entry to the list.
 */
package com.pelrolio.judicial.entity;

import java.util.ArrayList;

public class SplashListEntity {
    private ArrayList<SplashEntity> splashEntities;
    private SplashEntity splashEntity;

    /**
     * Both arguments are stored as given, with no null check and no copy of the list.
     */
    public SplashListEntity(ArrayList<SplashEntity> splashEntities, SplashEntity splashEntity) {
        this.splashEntities = splashEntities;
        this.splashEntity = splashEntity;
    }

    public ArrayList<SplashEntity> getSplashEntities() {
        return splashEntities;
    }

    public void setSplashEntities(ArrayList<SplashEntity> splashEntities) {
        this.splashEntities = splashEntities;
    }

    public SplashEntity getSplashEntity() {
        return splashEntity;
    }

    public void setSplashEntity(SplashEntity splashEntity) {
        this.splashEntity = splashEntity;
    }
}
