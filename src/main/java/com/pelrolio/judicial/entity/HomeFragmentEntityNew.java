/*
 * Bundles the banner lists with a list of function entries of another element type than
 * HomeFragmentEntity uses, exposed through plain getters and setters.
 */
package com.pelrolio.judicial.entity;

import java.util.ArrayList;

public class HomeFragmentEntityNew {
    private ArrayList<HomeFragentFuncionEntity> functionList;
    private BannerListEntity banerList;

    public ArrayList<HomeFragentFuncionEntity> getFunctionList() {
        return functionList;
    }

    public void setFunctionList(ArrayList<HomeFragentFuncionEntity> functionList) {
        this.functionList = functionList;
    }

    public BannerListEntity getBanerList() {
        return banerList;
    }

    public void setBanerList(BannerListEntity banerList) {
        this.banerList = banerList;
    }
}
