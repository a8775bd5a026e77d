package com.pelrolio.minecomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.minecomponent.entity.MineThreeHunredEntity;

import java.util.ArrayList;

/**
 * An online class's month: receives the days that have lessons.
 */
public interface MineThreeHundredView extends BaseView {
    void getListData(ArrayList<MineThreeHunredEntity> arrayList);
}
