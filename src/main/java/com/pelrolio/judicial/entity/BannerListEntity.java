/*
 * Groups two banner lists, a carousel list and a top-line list, behind plain getters and setters
 * that store the given lists as they are.
 */
package com.pelrolio.judicial.entity;

import java.util.ArrayList;

public class BannerListEntity {
    /**
     * Null until set; nothing here sets a default.
     */
    private ArrayList<BannerEntity> carouselList;
    private ArrayList<BannerTopEntity> topLinelist;

    public ArrayList<BannerEntity> getCarouselList() {
        return carouselList;
    }

    public void setCarouselList(ArrayList<BannerEntity> carouselList) {
        this.carouselList = carouselList;
    }

    public ArrayList<BannerTopEntity> getTopLinelist() {
        return topLinelist;
    }

    public void setTopLinelist(ArrayList<BannerTopEntity> topLinelist) {
        this.topLinelist = topLinelist;
    }
}
