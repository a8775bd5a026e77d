/*
 * Declares the callbacks a study camp detail view implements: a list of StudyCampDetailListEntity
 * items, one plan entity, one banner entity, and onJoinSuccess carrying an id string.
 */
package com.pelrolio.judicial.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.judicial.entity.StudyCampDetailBannerEntity;
import com.pelrolio.judicial.entity.StudyCampDetailListEntity;
import com.pelrolio.judicial.entity.StudyCampDetailPlanEntity;

import java.util.ArrayList;

public interface StudyCampDetailView extends BaseView {
    void getData(ArrayList<StudyCampDetailListEntity> data);

    void getPlan(StudyCampDetailPlanEntity data);

    void getBanner(StudyCampDetailBannerEntity data);

    void onJoinSuccess(String id);
}
