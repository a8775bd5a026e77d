package com.pelrolio.storecomponent.entity;

import com.pelrolio.app.entity.CouponEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Flat view of one category for a list display: the type at position 0, then its coupons.
 */
public class StoreCouponCategoryEntity {

    /**
     * Starts empty, so a category with no coupons still counts one item.
     */
    private List<CouponEntity> mCategoryItem = new ArrayList<>();
    private String mType;

    public StoreCouponCategoryEntity(String pType) {
        mType = pType;
    }

    public String getmType() {
        return mType;
    }

    // Add a coupon to the current category
    public void addItem(CouponEntity pItemName) {
        mCategoryItem.add(pItemName);
    }

    // Position 0 is the category type, later positions are the coupons
    public Object getItem(int pPosition) {
        // With 2 coupons, positions 1 and 2 give coupons 0 and 1. Position 3 or more throws
        // IndexOutOfBoundsException.
        return (pPosition == 0) ? mType : mCategoryItem.get(pPosition - 1);
    }

    // Number of coupons plus one for the category type
    public int getItemCount() {
        return mCategoryItem.size() + 1;
    }

}
