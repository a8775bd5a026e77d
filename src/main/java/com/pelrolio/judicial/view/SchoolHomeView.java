package com.pelrolio.judicial.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.judicial.entity.SchoolRegionEntity;

import java.util.ArrayList;

/**
 * View for the school home; getSchoolRegion receives the provinces to choose from.
 */
public interface SchoolHomeView extends BaseView {
    void getSchoolRegion(ArrayList<SchoolRegionEntity> schoolRegionEntities);
}
