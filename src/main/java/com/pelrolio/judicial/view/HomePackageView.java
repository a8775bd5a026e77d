/*
 * View contract that receives the loaded home package list for display.
 */
package com.pelrolio.judicial.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.judicial.entity.HomePackageEntity;

import java.util.ArrayList;

/**
 * 套餐
 */
public interface HomePackageView extends BaseView {
    void getData(ArrayList<HomePackageEntity> data);
}
