package com.pelrolio.judicial.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.judicial.entity.LearnMaterialEntity;

import java.util.ArrayList;

/**
 * 学习资料: the class's laws (each a material entry carrying lawId and lawName) and the materials
 * of one law.
 */
public interface LearnMaterialView extends BaseView {
    void getLaws(ArrayList<LearnMaterialEntity> laws);

    void getData(ArrayList<LearnMaterialEntity> data);
}
