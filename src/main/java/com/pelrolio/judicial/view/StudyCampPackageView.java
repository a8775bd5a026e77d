/*
 * Declares two view callbacks: getBanner receives one StudyCampPackageEntity, and getData receives
 * a list of StudyCampDetailListEntity items.
 */
package com.pelrolio.judicial.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.judicial.entity.StudyCampDetailListEntity;
import com.pelrolio.judicial.entity.StudyCampPackageEntity;

import java.util.ArrayList;

public interface StudyCampPackageView extends BaseView {
    void getBanner(StudyCampPackageEntity bannerEntity);

    void getData(ArrayList<StudyCampDetailListEntity> entities);
}
