package com.pelrolio.minecomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.minecomponent.entity.MineOrderEntity;

import java.util.ArrayList;

/**
 * A page of orders: the first page replaces the list, a later one is appended.
 */
public interface MineOrderView extends BaseView {
    void getRefreshOrders(ArrayList<MineOrderEntity> orderEntities);
    void getLoadmoreOrders(ArrayList<MineOrderEntity> orderEntities);
}
