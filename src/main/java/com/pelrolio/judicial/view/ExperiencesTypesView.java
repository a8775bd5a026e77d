package com.pelrolio.judicial.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.judicial.entity.ExperiencesTypesEntity;

import java.util.ArrayList;

/**
 * View for the experience categories: getTypes receives the whole list.
 */
public interface ExperiencesTypesView extends BaseView {
    void getTypes(ArrayList<ExperiencesTypesEntity> typesEntities);
}
