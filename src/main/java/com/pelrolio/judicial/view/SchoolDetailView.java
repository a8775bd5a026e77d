package com.pelrolio.judicial.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.judicial.entity.SchoolDetailsEntity;

/**
 * View for one school's details; getSchoolRegion receives them.
 */
public interface SchoolDetailView extends BaseView {
    void getSchoolRegion(SchoolDetailsEntity schoolDetailsEntity);
}
