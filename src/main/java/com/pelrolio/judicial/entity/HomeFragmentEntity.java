/*
 * Bundles the banner lists with a list of home entries, exposed through plain getters and setters.
 */
package com.pelrolio.judicial.entity;

import java.util.ArrayList;

public class HomeFragmentEntity {
    private BannerListEntity banerList;
    private ArrayList<HomeListEntity> function;

    public BannerListEntity getBanerList() {
        return banerList;
    }

    public void setBanerList(BannerListEntity banerList) {
        this.banerList = banerList;
    }

    public ArrayList<HomeListEntity> getFunction() {
        return function;
    }

    /**
     * The parameter is named functions but is stored in the function field, which getFunction
     * returns.
     */
    public void setFunction(ArrayList<HomeListEntity> functions) {
        this.function = functions;
    }
}
