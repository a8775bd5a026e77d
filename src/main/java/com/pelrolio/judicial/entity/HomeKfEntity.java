package com.pelrolio.judicial.entity;

import java.util.ArrayList;

/**
 * The customer-service switch of the recommend page: value "1" shows the button, bz is its image,
 * and dataList the service entries the button's screen lists.
 */
public class HomeKfEntity {
    private String value;
    private String bz;
    private ArrayList<RecommendBannerEntity> dataList;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public ArrayList<RecommendBannerEntity> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<RecommendBannerEntity> dataList) {
        this.dataList = dataList;
    }
}
