package com.pelrolio.minecomponent.view;

import com.pelrolio.app.view.BaseView;
import com.pelrolio.minecomponent.entity.MineOrderDetailEntity;

/**
 * Receives one order with its items.
 */
public interface MineOrderDetailView extends BaseView {
    void getMineOrderDetail(MineOrderDetailEntity orderDetailEntity);
}
