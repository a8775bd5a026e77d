/*
 * Declares the recommend view's callbacks. getData, getOther, getBanners and get360 each receive
 * one result type, and cancelRefresh ends a refresh.
 */
package com.pelrolio.judicial.view;

import com.pelrolio.app.entity.storeentity.StoreCommodityEntity;
import com.pelrolio.app.view.BaseView;
import com.pelrolio.judicial.entity.RecommendBannerListEntity;
import com.pelrolio.judicial.entity.RecommendEntity;
import com.pelrolio.judicial.entity.RecommendOtherEntity;

import java.util.ArrayList;

public interface RecommendFragmentView extends BaseView {
    void cancelRefresh();

    void getData(RecommendEntity data);

    void getOther(RecommendOtherEntity data);

    void getBanners(RecommendBannerListEntity data);

    void get360(ArrayList<StoreCommodityEntity> data);
}
